package com.selrara.ywam.android.screen;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrara.ywam.android.AndroidLauncher;

/**
 * Base for every screen: holds the three fonts and the top, middle and bottom layout panes, and
 * keeps the navigator stack in step through show().
 */
public abstract class ScreenCommon {

    protected final Typeface primaryTypeface;
    protected final Typeface secondaryTypeface;
    protected final Typeface tertiaryTypeface;

    /**
     * ScreenCommon name
     */
    protected ScreenId screenName = null;
    private boolean started = false;

    private final AndroidLauncher launcher;

    public ScreenCommon(AndroidLauncher parent) {
        launcher = parent;
        // parent.fonts must be loaded before any screen is constructed.
        primaryTypeface = parent.fonts.goodTimesTypeface;
        secondaryTypeface = parent.fonts.sciFlyTypeface;
        tertiaryTypeface = parent.fonts.chunkFiveTypeface;
    }

    /**
     * Top Layout Pane Container
     */
    protected RelativeLayout topLayout;

    /**
     * Top Layout Params
     */
    protected RelativeLayout.LayoutParams topParams;

    /**
     * Middle Layout Pane Container
     */
    protected LinearLayout middleLayout;

    /**
     * Middle Layout Params
     */
    protected RelativeLayout.LayoutParams middleParams;

    /**
     * Bottom Layout Pane Container
     */
    protected RelativeLayout bottomLayout;

    /**
     * Bottom Layout Params
     */
    protected RelativeLayout.LayoutParams bottomParams;

    @Override
    public String toString() {
        return "ScreenCommon{" +
                "screenName=" + screenName +
                '}';
    }

    /**
     * Show this ScreenCommon
     */
    public void show() {

        // Set even when the screen is not pushed.
        started = true;

        // Get the navigator
        ScreenNavigator navigator = launcher.navigator;

        // Get the current screen
        ScreenCommon currentScreen = navigator.currentScreen();

        // Check current
        if (currentScreen != null) {

            // Same
            if (currentScreen.screenName == this.screenName) {
                // Already the current screen
            } else {
                // Pushes only when the top has a different screenName, so showing the current
                // screen again leaves the stack unchanged. Two screens whose screenName is null
                // count as the same.
                navigator.screenStack.push(this);
            }
        } else {
            // Empty stack
            navigator.screenStack.push(this);
        }
    }

    public final ScreenId getScreenName() {
        return screenName;
    }

    /**
     * Hide this ScreenCommon; show() makes it visible again
     */
    public abstract void hideScreen() ;

}
