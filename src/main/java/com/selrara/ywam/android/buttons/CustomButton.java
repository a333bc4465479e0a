/*
 * A button that draws itself as a rounded, white-edged translucent box and brightens while
 * pressed. Both constructors build the same three backgrounds and the same touch listener.
 * Pressing swaps in the focus background, and release or cancel restores the normal one.
 * setTextColor remembers the colour, so setEnabled(true) can restore it after setEnabled(false)
 * greys the text and swaps in the disabled background.
 */
package com.selrara.ywam.android.buttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.selrara.ywam.android.AndroidLauncher;

public class CustomButton extends Button {
	private GradientDrawable noFocusDrawable = new GradientDrawable();

	/**
	 * Shown only between ACTION_DOWN and the following ACTION_UP or ACTION_CANCEL.
	 */
	private GradientDrawable focusDrawable = new GradientDrawable();

	/**
	 * Same fill, corner and stroke as noFocusDrawable, so a disabled button differs only by its
	 * grey text.
	 */
	private GradientDrawable disabledDrawable = new GradientDrawable();

	/**
	 * Starts at 0, so calling setEnabled(true) before any setTextColor call sets a fully
	 * transparent text colour (0x00000000).
	 */
	private int textColour;

	public CustomButton (final Context context, final AttributeSet set) {
		super(context, set);
		// Alpha 0x30 is 48 of 255; the pressed fill at 0x70 is 112 of 255.
		noFocusDrawable.setColor(0x30FFFFFF); // a faint translucent white
		// Radius 5 and stroke width 1 are in pixels, so they do not scale with screen density.
		noFocusDrawable.setCornerRadius(5);
		noFocusDrawable.setStroke(1, Color.WHITE);
		setBackgroundDrawable(noFocusDrawable);

		focusDrawable.setColor(0x70FFFFFF); // a stronger translucent white
		focusDrawable.setCornerRadius(5);
		focusDrawable.setStroke(1, Color.WHITE);

		disabledDrawable.setColor(0x30FFFFFF); // a faint translucent white
		disabledDrawable.setCornerRadius(5);
		disabledDrawable.setStroke(1, Color.WHITE);

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public final boolean onTouch (final View v, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBackgroundDrawable(focusDrawable);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					setBackgroundDrawable(noFocusDrawable);
				}
				// Returning false lets the button still handle the touch itself, so clicks still
				// fire. Only DOWN, UP and CANCEL change the background; other actions leave it as
				// it is.
				return false;
			}
		});
	}

	@SuppressWarnings("deprecation")
	public CustomButton (final AndroidLauncher context) {
		super(context);
		noFocusDrawable.setColor(0x30FFFFFF); // a faint translucent white
		noFocusDrawable.setCornerRadius(5);
		noFocusDrawable.setStroke(1, Color.WHITE);
		setBackgroundDrawable(noFocusDrawable);

		focusDrawable.setColor(0x70FFFFFF); // a stronger translucent white
		focusDrawable.setCornerRadius(5);
		focusDrawable.setStroke(1, Color.WHITE);

		disabledDrawable.setColor(0x30FFFFFF); // a faint translucent white
		disabledDrawable.setCornerRadius(5);
		disabledDrawable.setStroke(1, Color.WHITE);

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public final boolean onTouch (final View v, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setBackgroundDrawable(focusDrawable);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					setBackgroundDrawable(noFocusDrawable);
				}
				return false;
			}
		});
	}

	/**
	 * Returns the live drawable, so changes made to it show the next time the button is pressed.
	 */
	public GradientDrawable getFocusDrawable() {
		return focusDrawable;
	}

	public GradientDrawable getNoFocusDrawable() {
		return noFocusDrawable;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setEnabled (final boolean enabled) {
		// The background is swapped before super.setEnabled, and postInvalidate asks for a redraw
		// from any thread.
		if (enabled) {
			setTextColor(textColour);
			setBackgroundDrawable(noFocusDrawable);
		}
		else {
			// Bypasses the setTextColor override, so textColour keeps the colour to restore.
			super.setTextColor(Color.GRAY);
			setBackgroundDrawable(disabledDrawable);
		}
		super.setEnabled(enabled);
		postInvalidate();
	}

	@Override
	public void setTextColor (final int color) {
		textColour = color;
		super.setTextColor(color);
		postInvalidate();
	}

	/**
	 * Ends in the same state as setTextColor, because the overridden setTextColor sets textColour
	 * again.
	 */
	public void setEnabledColour (final int color) {
		textColour = color;
		this.setTextColor(color);
		postInvalidate();
	}

	@Override
	public void setWidth(final int pixels) {
		super.setWidth(pixels);
		postInvalidate();
	}

}
