// Stand-in for a Play Services pending result (com.google.android.gms.common.api.PendingResult);
// the stand-ins answer at once, so it is ready.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** The result is already there. */
    public R await(TimeUnit unit) {
        return result;
    }
}
