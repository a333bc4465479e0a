// Stand-in for the ads listener: callbacks an ad view makes; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** Left the application. */
    public void c_() {
    }

    /** Ad loaded. */
    public void c() {
    }

    /** Ad opened. */
    public void d() {
    }
}
