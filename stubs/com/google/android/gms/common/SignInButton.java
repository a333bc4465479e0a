// Stand-in for the Google sign-in button: a plain view.
package com.google.android.gms.common;

import android.content.Context;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {
    public SignInButton(Context context) {
        super(context);
    }
}
