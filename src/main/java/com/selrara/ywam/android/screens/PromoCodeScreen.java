/*
 * Lets the player type a promotion code and redeem it. The constructor stacks an ad row, an
 * instructions line, a one-line code field limited to ten upper-case characters, a result line and
 * a redeem button in a column on the launcher's root layout. show resets the field and result
 * text, starts the extra banner unless ads were removed, and reveals the rows. checkPromoCode
 * hashes the entered code, gathers matching promo codes active now, sets the product flag for each
 * known sku, unlocks it through the promotion handler, toasts and logs the outcome, and goes back
 * when any code was valid.
 */
package com.selrara.ywam.android.screens;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.UnknownPromoSkuRunnable;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.analytics.AnalyticsTracker;
import com.selrara.ywam.android.analytics.GameEvent;
import com.selrara.ywam.android.buttons.CustomButton;
import com.selrara.ywam.android.listeners.game.RedeemPromoCodeClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.board.ProductFlags;
import com.selrara.ywam.display.ScreenDensity;
import com.selrara.ywam.promotion.PromoCode;
import com.selrara.ywam.promotion.PromoCodeException;
import com.selrara.ywam.promotion.PromoCodeManager;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.d.he;

import java.util.ArrayList;

public final class PromoCodeScreen extends ScreenCommon {
	final AndroidLauncher launcher;
	private final ScreenMetrics scaler;
	private final ScreenDensity config;
	private final Tracker analytics;
	// COMMON ELEMENTS
	private RelativeLayout.LayoutParams wrapperParams;
	private LinearLayout topLayout;
	private RelativeLayout wrapper;

	// LEVEL ELEMENTS
	private RelativeLayout.LayoutParams wrapperLayoutParams;
	private LinearLayout.LayoutParams instructionsRowParams;
	private LinearLayout instructionsRow;
	private TextView instructionsText;
	private LinearLayout.LayoutParams codeRowParams;
	private LinearLayout codeRow;
	/**
	 * Read by checkPromoCode and cleared both by show and at the end of every completed check.
	 */
	EditText codeInput;
	private LinearLayout.LayoutParams resultRowParams;
	private LinearLayout resultRow;
	/**
	 * checkPromoCode sets its text and colour: green for a valid code, yellow for an invalid or
	 * empty one, white at the start of each check.
	 */
	public TextView resultText;
	private LinearLayout.LayoutParams redeemRowParams;
	private LinearLayout redeemRow;
	/**
	 * Target of performClick when Enter or D-pad center is pressed in codeInput.
	 */
	CustomButton redeemButton;

	public PromoCodeScreen(final AndroidLauncher launcher) {
		super(launcher);

		this.launcher = launcher;

		scaler = this.launcher.display;
		config = this.launcher.display.density;

		analytics = this.launcher.getAppTracker();

		screenName = ScreenId.redeemPromoCodeScreen;

		wrapperParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		wrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topLayout = new LinearLayout(this.launcher);
		topLayout.setId(R.id.redeem_screen_top_layout_id);
		topLayout.setTag("redeem_screen_top_layout_id");
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setLayoutParams(wrapperParams);

		// LEVEL ELEMENTS
		wrapper = new RelativeLayout(this.launcher);
		wrapperLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		wrapperLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		wrapperLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		wrapper.setLayoutParams(wrapperLayoutParams);
		// bannerExtra gets this row as its parent, so adding it to another layout while it is
		// attached here would throw.
		wrapper.addView(launcher.adManager.bannerExtra);
		wrapper.setVisibility(View.INVISIBLE);

		instructionsText = new TextView(this.launcher);
		instructionsText.setText(this.launcher.getResources().getString(R.string.redeem_code_screen_instructions_text));
		instructionsText.setTypeface(primaryTypeface);
		instructionsText.setTextColor(Color.WHITE);
		instructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_text_size));
		instructionsText.setId(R.id.redeem_code_screen_instructions_text_id);
		instructionsText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		instructionsRow = new LinearLayout(this.launcher);
		instructionsRow.setOrientation(LinearLayout.HORIZONTAL);
		instructionsRowParams = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		instructionsRowParams.setMargins(scaler.scaleWidth(0.08f), scaler.scaleHeight(0.1f), scaler.scaleWidth(0.08f), 0);
		instructionsRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		instructionsRow.setLayoutParams(instructionsRowParams);
		instructionsRow.addView(instructionsText);
		// Each row starts invisible; show reveals all four and hideScreen hides them.
		instructionsRow.setVisibility(View.INVISIBLE);

		codeInput = new EditText(this.launcher);
		codeInput.setText("");
		// AllCaps upper-cases typed letters and LengthFilter keeps at most 10 characters; for
		// example, typing abc1234567x leaves ABC1234567 in the field.
		final InputFilter[] fArray = new InputFilter[2];
		fArray[0] = new InputFilter.AllCaps();
		fArray[1] = new InputFilter.LengthFilter(10);
		codeInput.setFilters(fArray);
		codeInput.setTypeface(primaryTypeface);
		codeInput.setTextColor(Color.BLACK);
		codeInput.setMaxLines(1);
		codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_text_size));
		codeInput.setId(R.id.promo_screen_redeem_code_edit_text_id);
		codeInput.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Enter or D-pad center hides the keyboard and submits the code.
		codeInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
				boolean processed = false;
				// Only ACTION_DOWN is handled, so one key press submits once instead of on both
				// down and up.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_CENTER:
						case KeyEvent.KEYCODE_ENTER:
							final InputMethodManager imm = (InputMethodManager) PromoCodeScreen.this.launcher.getSystemService(AndroidLauncher.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
							redeemButton.performClick();
							// Returning true consumes the key, so Enter is not also handled by the
							// EditText itself.
							processed = true;
					}
				}
				// Any other key returns false and falls through to the EditText's normal handling.
				return processed;
			}
		});
		codeInput.setWidth(scaler.scaleWidth(0.45f));

		codeRow = new LinearLayout(this.launcher);
		codeRow.setOrientation(LinearLayout.HORIZONTAL);
		codeRowParams = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		codeRowParams.setMargins(scaler.scaleWidth(0.08f), scaler.scaleHeight(0.02f), scaler.scaleWidth(0.08f), 0);
		codeRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		codeRow.setLayoutParams(codeRowParams);
		codeRow.addView(codeInput);
		codeRow.setVisibility(View.INVISIBLE);

		resultText = new TextView(this.launcher);
		resultText.setText(this.launcher.getResources().getString(R.string.promo_screen_redeem_result_text));
		resultText.setTypeface(primaryTypeface);
		resultText.setTextColor(Color.WHITE);
		resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_text_size));
		resultText.setId(R.id.promo_screen_redeem_result_text_id);
		resultText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		resultRow = new LinearLayout(this.launcher);
		resultRow.setOrientation(LinearLayout.HORIZONTAL);
		resultRowParams = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		resultRowParams.setMargins(scaler.scaleWidth(0.08f), scaler.scaleHeight(0.01f), scaler.scaleWidth(0.08f), 0);
		resultRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		resultRow.setLayoutParams(resultRowParams);
		resultRow.addView(resultText);
		resultRow.setVisibility(View.INVISIBLE);

		redeemButton = new CustomButton(this.launcher);
		redeemButton.setText(this.launcher.getResources().getString(R.string.promo_screen_redeem_button_text));
		redeemButton.setTypeface(primaryTypeface);
		redeemButton.setEnabledColour(Color.WHITE);
		redeemButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.launcher.display.lookupTextSize(config, TextSizeKey.default_button_text_size));
		redeemButton.setId(R.id.promo_screen_redeem_button_text_id);
		redeemButton.setWidth(scaler.scaleWidth(0.45f));
		redeemButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// The click goes to RedeemPromoCodeClickListener, which is also what Enter in codeInput
		// triggers through performClick.
		redeemButton.setOnClickListener(new RedeemPromoCodeClickListener(this.launcher));

		redeemRow = new LinearLayout(this.launcher);
		redeemRow.setOrientation(LinearLayout.HORIZONTAL);
		redeemRowParams = new LinearLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		redeemRowParams.setMargins(0, scaler.scaleHeight(0.04f), 0, 0);
		redeemRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		redeemRow.setLayoutParams(redeemRowParams);
		redeemRow.addView(redeemButton);
		redeemRow.setVisibility(View.INVISIBLE);

		// The vertical column stacks its rows in this order: ad row, instructions, code field,
		// result, redeem button.
		topLayout.addView(wrapper);
		topLayout.addView(instructionsRow);
		topLayout.addView(codeRow);
		topLayout.addView(resultRow);
		topLayout.addView(redeemRow);

		this.launcher.rootLayout.addView(topLayout);
	}

	@Override
	public final void show() {
		super.show();

		analytics.set("&cd", screenName.toString());
		analytics.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

		if (!launcher.purchases.adsRemoved) {
			wrapper.setVisibility(View.VISIBLE);
			final AdManager adManager = launcher.adManager;
			// The first show builds and loads the request; later shows find interstitialLose set
			// and only resume the banner.
			if (null == adManager.interstitialLose) {
				adManager.interstitialLose = AdManager.buildAdRequest();
				adManager.bannerExtra.loadAd(adManager.interstitialLose);
			}

			// Pausing first and resuming second means bannerExtra ends up running whatever
			// pauseBanners stopped.
			adManager.pauseBanners();

			adManager.bannerExtra.resume();
		}

		topLayout.setVisibility(View.VISIBLE);
		// The field and result line are reset on every show, so an earlier attempt's code and
		// message never carry over.
		codeInput.setText("");
		resultText.setText(launcher.getResources().getString(R.string.promo_screen_redeem_result_text));
		instructionsRow.setVisibility(View.VISIBLE);
		codeRow.setVisibility(View.VISIBLE);
		redeemRow.setVisibility(View.VISIBLE);
		resultRow.setVisibility(View.VISIBLE);

	}

	@Override
	public final void hideScreen() {
		// Here the ad row is hidden whatever adsRemoved says.
		wrapper.setVisibility(View.INVISIBLE);
		topLayout.setVisibility(View.INVISIBLE);

		instructionsRow.setVisibility(View.INVISIBLE);
		codeRow.setVisibility(View.INVISIBLE);
		redeemRow.setVisibility(View.INVISIBLE);
		resultRow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Checks the entered code and applies every perk it unlocks, reporting on resultText. Every
	 * path that completes clears codeInput and returns false.
	 */
	public final boolean checkPromoCode() {
		final Editable code = codeInput.getText();
		// Reset to white, so the colour from the last attempt does not linger before a new result
		// is set.
		resultText.setTextColor(Color.WHITE);
		// An empty field skips the lookup and reports that no code was entered.
		if (code.length() > 0) {
			// Master code that unlocks every perk at once.
			if (0 == code.toString().compareToIgnoreCase("cylon6")) {
				launcher.promotionHandler.unlockSku("com.selrara.ywam.extrarow");
				launcher.promotionHandler.unlockSku("com.selrara.ywam.fourtubes");
				launcher.promotionHandler.unlockSku("com.selrara.ywam.sapper");
				launcher.promotionHandler.unlockSku("com.selrara.ywam.spiesinthecampone");
				// After the four skus are unlocked, this leaves the screen and then starts an
				// online game.
				launcher.onBackPressed();
				launcher.startOnlineGame();
			} else {
				try {
					// Collect the promo codes matching the entered code that are valid right now.
					final PromoCodeManager promotionHandler = launcher.promotionHandler;
					// Trimmed, so surrounding spaces do not change the lookup key; this trimmed
					// text is also what analytics later receives as the action.
					final String enteredCode = code.toString().trim();
					final long now = System.currentTimeMillis();
					final ArrayList<PromoCode> codes = new ArrayList<>();
					// The lookup and the check below both use this hash of the typed code, not the
					// typed text itself.
					final String key = promotionHandler.hasher.computeCode(enteredCode);
					// null when no promo code has this hash; the loop is then skipped and codes
					// stays empty.
					final ArrayList<PromoCode> candidates = promotionHandler.promoCodes.get(key);
					if (null != candidates) {
						for (final PromoCode candidate : candidates) {
							// A candidate qualifies only if its stored hash equals the key and
							// isActiveAt(now) holds; the single now read above means all
							// candidates are judged at the same instant.
							if (candidate.promoCodeToPersist.equals(key) && candidate.isActiveAt(now)) {
								// Marks the candidate valid and records what the player typed,
								// which the analytics events later send as the action.
								candidate.valid = true;
								candidate.userEnteredPromoCode = enteredCode;
								codes.add(candidate);
							}
						}
					}
					// Empty means no active match, and the else branch below shows the not-valid
					// message.
					if (codes.size() > 0) {
						boolean valid = false;
						for (final PromoCode promoCode : codes) {
							// Each collected code was set valid in the loop above, so each one
							// reaches this branch and turns the result text green.
							if (null != promoCode && promoCode.valid) {
								valid = true;
								resultText.setTextColor(Color.GREEN);
								resultText.setText(launcher.getResources().getString(R.string.redeem_code_code_is_valid_text));
								final AndroidLauncher activity = launcher;
								final String sku = promoCode.sku;
								final ProductFlags flags = activity.purchases;
								boolean unlocked;
								// The sku decides which flag to set: extrarow, fourtubes, sapper
								// and spiesinthecampone each set one flag and mark the code
								// unlocked, while any other sku, or null, leaves unlocked false.
								// For example, com.selrara.ywam.sapper sets unlocked false at the
								// first check, then true at the sapper check.
								if (null != sku) {
									if (0 == sku.compareTo("com.selrara.ywam.extrarow")) {
										flags.extraRowUnlocked = true;
										unlocked = true;
									} else {
										unlocked = false;
									}
									if (0 == sku.compareTo("com.selrara.ywam.fourtubes")) {
										flags.fourTubesUnlocked = true;
										unlocked = true;
									}
									if (0 == sku.compareTo("com.selrara.ywam.sapper")) {
										flags.sapperUnlocked = true;
										unlocked = true;
									}
									if (0 == sku.compareTo("com.selrara.ywam.spiesinthecampone")) {
										flags.spiesUnlocked = true;
										unlocked = true;
									}
								} else {
									unlocked = false;
								}
								// A recognized sku is unlocked in the promotion handler, announced
								// with a long centred toast built from the happy_toast layout, and
								// logged as promotion_applied with the typed code and the sku.
								if (unlocked) {
									activity.promotionHandler.unlockSku(sku);
									final String message = activity.getString(R.string.promotion_applied_for_sku_message) + " " + sku;
									final View toastLayout = activity.getLayoutInflater().inflate(R.layout.happy_toast,
									        (ViewGroup) activity.findViewById(R.id.toast_custom));
									final TextView toastText = (TextView) toastLayout.findViewById(R.id.tvtoast);
									toastText.setText(message);
									toastText.setTextColor(Color.rgb(255, 255, 255));
									final Toast toast = new Toast(activity.getApplicationContext());
									toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
									toast.setDuration(Toast.LENGTH_LONG);
									toast.setView(toastLayout);
									toast.show();
									activity.analytics.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
									        .setCategory(GameEvent.promotion_applied.toString()).setAction(promoCode.userEnteredPromoCode).setLabel(promoCode.sku).build());
								} else {
									// An unrecognized sku is reported through
									// UnknownPromoSkuRunnable, posted to the UI thread, and logged
									// as promotion_redeem_failed. valid is already true at this
									// point, so the screen still closes below.
									activity.runOnUiThread(new UnknownPromoSkuRunnable(activity, sku));
									final AnalyticsTracker analyticsManager = activity.analytics;
									final String usedCode = promoCode.userEnteredPromoCode;
									analyticsManager.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
									        .setCategory(GameEvent.promotion_redeem_failed.toString()).setAction(usedCode).setLabel(sku).build());
								}
							} else {
								resultText.setTextColor(Color.YELLOW);
								resultText.setText(launcher.getResources().getString(R.string.redeem_code_code_is_not_valid_text));
							}

						}

						// Goes back once, after all codes are processed, if any of them was valid.
						if (valid) {
							launcher.onBackPressed();
						}
					} else {
						// On this path the not-valid text is set inside a posted runnable instead
						// of directly.
						he.runOnUiThread(new Runnable() {
							@Override
							public final void run() {
								resultText.setTextColor(Color.YELLOW);
								resultText.setText(launcher.getResources().getString(R.string.redeem_code_code_is_not_valid_text));
							}
						});
					}
				} catch (final PromoCodeException e) {
					// A PromoCodeException thrown anywhere in the try ends with the same not-valid
					// message.
					resultText.setTextColor(Color.YELLOW);
					resultText.setText(launcher.getResources().getString(R.string.redeem_code_code_is_not_valid_text));
				}
			}
		} else {
			// Reached only for an empty field.
			resultText.setTextColor(Color.YELLOW);
			resultText.setText(launcher.getResources().getString(R.string.redeem_code_no_code_entered_text));
		}
		// Cleared on every completed path, so a redeemed or rejected code is not left in the
		// field.
		codeInput.setText("");
		return false;
	}
}
