/*
 * Shows the in-game pause popup, which asks whether to leave the game in progress. showPauseDialog
 * inflates the pause layout and styles a title, a confirmation message and two buttons. It then
 * shows the window centered and attaches the listeners. Leave dismisses the popup, leaves the
 * multiplayer game and switches to the menu screen with the player-left exit reason. Stay puts the
 * shared game board back into the inGame phase and resumes its playfield. It also restarts the
 * music for the board's mode when music is on, and only then dismisses the popup.
 */
package com.selrara.ywam.android.popup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.audio.SoundManager;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.board.ExitReason;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.ScreenType;
import com.selrara.ywam.display.ScreenDensity;

public final class PauseDialog extends BasePopup {

	private final LayoutInflater inflater;
	private final ScreenMetrics screenSizes;
	/**
	 * Density used with each TextSizeKey to choose the title, body and button sizes below.
	 */
	private final ScreenDensity skin;

	public PauseDialog(final AndroidLauncher launcher)
	{
		super(launcher);
		this.inflater = launcher.getLayoutInflater();
		this.screenSizes = launcher.display;
		this.skin = screenSizes.density;
	}

	public void showPauseDialog() {
		final RelativeLayout container = launcher.findViewById(R.id.pause_game_popup);
		final View popupLayout = inflater.inflate(R.layout.pause_dialog, container);

		final PopupWindow popupWindow = new PopupWindow(launcher);
		popupWindow.setContentView(popupLayout);
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		final TextView paused_text = popupLayout.findViewById(R.id.paused_text_view);
		paused_text.setText(launcher.getString(R.string.game_paused_text));
		paused_text.setTextColor(Color.WHITE);
		// The title alone uses the monospace face and the popup_title size key; the rest of the
		// popup uses the inherited bodyTypeface.
		paused_text.setTypeface(Typeface.MONOSPACE);
		paused_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.popup_title_text_size));

		final TextView leave_game = popupLayout.findViewById(R.id.leave_game_confirmation_text_view);
		leave_game.setTypeface(bodyTypeface);
		leave_game.setTextColor(Color.WHITE);
		leave_game.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_text_size));
		leave_game.setText(launcher.getString(R.string.a_game_is_in_progress_do_you_want_to_leave));

		final CustomButton button_leave_game = popupLayout.findViewById(R.id.button_leave_game);
		button_leave_game.setTypeface(bodyTypeface);
		button_leave_game.setEnabledColour(Color.WHITE);
		// Translucent white fills: alpha 0x20 when unfocused, 0x70 when focused. The stay button
		// below uses the same pair, so both buttons look alike.
		button_leave_game.getNoFocusDrawable().setColor(0x20ffffff);
		button_leave_game.getFocusDrawable().setColor(0x70ffffff);
		button_leave_game.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		final CustomButton button_stay_in_game = popupLayout.findViewById(R.id.button_stay_in_game);
		button_stay_in_game.setTypeface(bodyTypeface);
		button_stay_in_game.setEnabledColour(Color.WHITE);
		button_stay_in_game.getNoFocusDrawable().setColor(0x20ffffff);
		button_stay_in_game.getFocusDrawable().setColor(0x70ffffff);
		button_stay_in_game.setTextSize(TypedValue.COMPLEX_UNIT_SP, launcher.display.lookupTextSize(skin, TextSizeKey.default_button_text_size));

		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchable(true);
		// This later call overrides the earlier setFocusable(true), so the popup ends up not
		// focusable. With outside touch also off, it ignores the back key and outside taps,
		// leaving its two buttons to close it.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

		//Set button listeners
		button_leave_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first, so the popup is gone before the multiplayer exit and the screen
				// change begin.
				popupWindow.dismiss();

				// Leave game
				launcher.multiplayerHandler.leaveGame();
				// Called after leaveGame, with the leaving phase, the menu as target and
				// playerLeft as the reason.
				launcher.changeScreen(Phase.leavingGame, ScreenType.menu, ExitReason.playerLeft);
			}
		});

		button_stay_in_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The board comes from the static game instance on AndroidLauncher, not from
				// anything held by this dialog.
				final GameBoard board = AndroidLauncher.game.getBoard();
				// Undo the pause in this order: phase back to inGame, then the game and its clocks
				// resume.
				board.phase = Phase.inGame;
				board.playfield.resumeGame();

				// restart any music
				if (launcher.settings.musicOn) switch (board.mode) {
					case captureLettersMode: {
						launcher.audio.playMusicOne();
						break;
					}
					case tacticalMode: {
						// start playing the tactical mode background music
						final SoundManager audio = launcher.audio;
						audio.music2.play();
						// Set right after play() so the SoundManager's flag matches the track it
						// just started.
						audio.music2Playing = true;
						break;
					}
				}

				popupWindow.dismiss();
			}
		});
	}
}
