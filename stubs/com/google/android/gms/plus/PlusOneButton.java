// Stand-in for the Google+ "+1" button: a plain view that keeps its size and annotation.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public static final int ANNOTATION_NONE = 0;

    private int size;
    private int annotation;

    public PlusOneButton(Context context) {
        super(context);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setAnnotation(int annotation) {
        this.annotation = annotation;
    }
}
