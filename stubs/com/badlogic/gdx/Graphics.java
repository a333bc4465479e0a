// Stand-in for libGDX's Graphics module (com.badlogic.gdx.Graphics): getWidth() and getHeight()
// are the game view's size in pixels. No pixels are drawn; instead the batches, fonts and shape
// renderers record each item here, and the items of the last finished frame are the draw list.
package com.badlogic.gdx;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Graphics {
    private final View view;
    private final List<String> frame = new ArrayList<>();
    private List<String> lastFrame = Collections.emptyList();

    public Graphics(View view) {
        this.view = view;
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }

    /** Records one drawn item; float arguments print as whole numbers when they are whole. */
    public void record(String format, Object... args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Float) {
                float value = (Float) args[i];
                args[i] = value == Math.rint(value) ? String.valueOf((long) value)
                        : String.format(Locale.ROOT, "%.1f", value);
            }
        }
        frame.add(String.format(Locale.ROOT, format, args));
    }

    /** Ends a frame: what was recorded since the last frame becomes the draw list. */
    public void endFrame() {
        lastFrame = Collections.unmodifiableList(new ArrayList<>(frame));
        frame.clear();
    }

    /** The last finished frame's items, one line each. */
    public List<String> getDrawList() {
        return lastFrame;
    }
}
