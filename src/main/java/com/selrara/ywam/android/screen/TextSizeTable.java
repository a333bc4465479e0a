/*
 * Holds integer text sizes for thirteen text roles, with one table for each pairing of screen
 * layout size and density bucket, and exposes the tables that fit the running device through
 * sizesByDensity. The constructor fills every private table with fixed numbers. It then reads the
 * layout size from the launcher's Resources configuration and registers only that layout's tables,
 * each under the ScreenDensity it serves. A caller looks a size up in two steps:
 * sizesByDensity.get(density) yields a table, and that table's get(key) yields the size. Either
 * step returns null when the device's layout and density have no table. The class declares only
 * the constructor, so all filling happens at construction, and later changes come only from code
 * that holds sizesByDensity.
 */
package com.selrara.ywam.android.screen;

import android.content.res.Configuration;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.display.ScreenDensity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Records a list of font sizes for text based on screen characteristics
 */
public final class TextSizeTable {
	/**
	 * Text sizes per screen density, for the layout size of this device's screen
	 */
	public ConcurrentHashMap<ScreenDensity, ConcurrentHashMap<TextSizeKey, Integer>> sizesByDensity = new ConcurrentHashMap<ScreenDensity, ConcurrentHashMap<TextSizeKey, Integer>>();
	/**
	 * The constructor gives each of these tables the same thirteen keys, so a key found in one
	 * table is found in all of them. A key added to one table needs a put in every other table, or
	 * lookups for it return null on the screens those tables serve. sizesByDensity stores these
	 * same map instances, not copies, so a put through sizesByDensity.get(...) also changes the
	 * private table.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> smallLayoutBase = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * Serves normal layouts at density_160, where default_text_size is 18, between 16 on small and
	 * 22 on large. Like every table here it is a ConcurrentHashMap, so concurrent readers need no
	 * extra locking, and a put with a null key or value throws NullPointerException instead of
	 * storing it.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalLayoutBase = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * Serves large layouts at density_160. Twelve of its thirteen keys are 22, and only
	 * about_screen_application_name_text_size differs, at 25.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> largeLayoutBase = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * Serves xlarge layouts at density_160. Its five in-game keys and the application name are 30,
	 * and the remaining text keys are 28.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> xlargeLayoutBase = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * The three density_213 tables serve normal, large and xlarge layouts. Small layouts have no
	 * density_213 table, so a small screen at that density finds no table.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi213 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> largeDpi213 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> xlargeDpi213 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * The density_240 tables serve the same three layouts. normalDpi240 sets
	 * default_button_text_size to 12, below its default_text_size of 14, so button text and body
	 * text need not share a size.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi240 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> largeDpi240 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> xlargeDpi240 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * At density_280 default_text_size is 14 for normal, 22 for large and 32 for xlarge, a spread
	 * of 18 between the smallest and largest layout at one density.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi280 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> largeDpi280 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> xlargeDpi280 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * smallDpi320 is one of only two dense tables for small layouts, and it holds the smallest
	 * number in the class: in_game_button_text_size is 8.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> smallDpi320 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * Density_160 and density_320 are the only buckets that all four layout sizes register, so
	 * they are the only densities where small, normal, large and xlarge each have a table.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi320 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> largeDpi320 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> xlargeDpi320 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * smallDpi360 is the other dense small table, and it runs larger than normalDpi360. For
	 * example, in_game_announcement_text_size is 35 here against 20 there, and default_text_size
	 * is 20 against 16.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> smallDpi360 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi360 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * normalDpi400 through normalDpi640 have no small, large or xlarge counterparts. Only the
	 * normal branch of the switch registers them.
	 */
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi400 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi420 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi480 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi560 = new ConcurrentHashMap<TextSizeKey, Integer>();
	private ConcurrentHashMap<TextSizeKey, Integer> normalDpi640 = new ConcurrentHashMap<TextSizeKey, Integer>();
	/**
	 * Holds the launcher passed to the constructor. The layout query during construction goes
	 * through the parameter, which refers to the same object.
	 */
	private final AndroidLauncher launcher;

	/**
	 * Builds every table, then fills sizesByDensity for this device's layout size only. The
	 * launcher is dereferenced at the end of construction, so it must be non-null and already able
	 * to return its Resources.
	 */
	public TextSizeTable(AndroidLauncher launcher) {
		this.launcher = launcher;
		
		//base size for small screens
		this.smallLayoutBase.put(TextSizeKey.in_game_announcement_text_size, 22);
		// These numbers are plain Integer values with no unit attached in this class, so the
		// caller decides how to apply them. Each put replaces any earlier value under the same
		// key, so a table keeps one size per key.
		this.smallLayoutBase.put(TextSizeKey.in_game_top_notification_text_size, 22);
		this.smallLayoutBase.put(TextSizeKey.in_game_numeric_field_text_size, 18);
		this.smallLayoutBase.put(TextSizeKey.in_game_button_text_size, 17);
		this.smallLayoutBase.put(TextSizeKey.in_game_game_info_titles_text_size, 15);
		this.smallLayoutBase.put(TextSizeKey.whats_new_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.cookie_consent_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.default_button_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.default_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.game_over_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.smallLayoutBase.put(TextSizeKey.popup_text_size, 16);
		this.smallLayoutBase.put(TextSizeKey.popup_title_text_size, 18);

		//base size for normal screens
		this.normalLayoutBase.put(TextSizeKey.in_game_announcement_text_size, 22);
		// The normal base table keeps most text keys at 18. Only the announcement and notification
		// keys (22), the numeric field (20) and the application name (25) are higher.
		this.normalLayoutBase.put(TextSizeKey.in_game_top_notification_text_size, 22);
		this.normalLayoutBase.put(TextSizeKey.in_game_numeric_field_text_size, 20);
		this.normalLayoutBase.put(TextSizeKey.in_game_button_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.in_game_game_info_titles_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.whats_new_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.cookie_consent_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.default_button_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.default_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.game_over_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.normalLayoutBase.put(TextSizeKey.popup_text_size, 18);
		this.normalLayoutBase.put(TextSizeKey.popup_title_text_size, 18);
		
		//base size for large screens
		this.largeLayoutBase.put(TextSizeKey.in_game_announcement_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.in_game_top_notification_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.in_game_numeric_field_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.in_game_button_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.in_game_game_info_titles_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.whats_new_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.cookie_consent_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.default_button_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.default_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.game_over_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.largeLayoutBase.put(TextSizeKey.popup_text_size, 22);
		this.largeLayoutBase.put(TextSizeKey.popup_title_text_size, 22);

		//base size for xlarge screens
		this.xlargeLayoutBase.put(TextSizeKey.in_game_announcement_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.in_game_top_notification_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.in_game_numeric_field_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.in_game_button_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.in_game_game_info_titles_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.whats_new_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.cookie_consent_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.default_button_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.default_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.game_over_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.about_screen_application_name_text_size, 30);
		this.xlargeLayoutBase.put(TextSizeKey.popup_text_size, 28);
		this.xlargeLayoutBase.put(TextSizeKey.popup_title_text_size, 28);

		//base size for normal screens @213 dpi
		this.normalDpi213.put(TextSizeKey.in_game_announcement_text_size, 20);
		// normalDpi213 sits below normalLayoutBase for the body keys: default_text_size is 16 here
		// against 18 at density_160. A higher density bucket therefore does not mean larger
		// numbers.
		this.normalDpi213.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi213.put(TextSizeKey.in_game_numeric_field_text_size, 20);
		this.normalDpi213.put(TextSizeKey.in_game_button_text_size, 18);
		this.normalDpi213.put(TextSizeKey.in_game_game_info_titles_text_size, 18);
		this.normalDpi213.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi213.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi213.put(TextSizeKey.default_button_text_size, 16);
		this.normalDpi213.put(TextSizeKey.default_text_size, 16);
		this.normalDpi213.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi213.put(TextSizeKey.about_screen_application_name_text_size, 20);
		this.normalDpi213.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi213.put(TextSizeKey.popup_title_text_size, 16);
		
		//base size for large screens @213 dpi
		this.largeDpi213.put(TextSizeKey.in_game_announcement_text_size, 28);
		// largeDpi213 and largeDpi240 share the in-game sizes 28, 28, 26, 26 and 26, but differ on
		// the other text keys: 24 here against 26 at density_240.
		this.largeDpi213.put(TextSizeKey.in_game_top_notification_text_size, 28);
		this.largeDpi213.put(TextSizeKey.in_game_numeric_field_text_size, 26);
		this.largeDpi213.put(TextSizeKey.in_game_button_text_size, 26);
		this.largeDpi213.put(TextSizeKey.in_game_game_info_titles_text_size, 26);
		this.largeDpi213.put(TextSizeKey.whats_new_text_size, 24);
		this.largeDpi213.put(TextSizeKey.cookie_consent_text_size, 24);
		this.largeDpi213.put(TextSizeKey.default_button_text_size, 24);
		this.largeDpi213.put(TextSizeKey.default_text_size, 24);
		this.largeDpi213.put(TextSizeKey.game_over_text_size, 24);
		this.largeDpi213.put(TextSizeKey.about_screen_application_name_text_size, 28);
		this.largeDpi213.put(TextSizeKey.popup_text_size, 24);
		this.largeDpi213.put(TextSizeKey.popup_title_text_size, 24);
		
		//base size for xlarge screens @213 dpi
		this.xlargeDpi213.put(TextSizeKey.in_game_announcement_text_size, 30);
		// xlargeDpi213 holds the same number as xlargeLayoutBase for all thirteen keys, so an
		// xlarge screen gets identical sizes at density_160 and density_213.
		this.xlargeDpi213.put(TextSizeKey.in_game_top_notification_text_size, 30);
		this.xlargeDpi213.put(TextSizeKey.in_game_numeric_field_text_size, 30);
		this.xlargeDpi213.put(TextSizeKey.in_game_button_text_size, 30);
		this.xlargeDpi213.put(TextSizeKey.in_game_game_info_titles_text_size, 30);
		this.xlargeDpi213.put(TextSizeKey.whats_new_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.cookie_consent_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.default_button_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.default_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.game_over_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.about_screen_application_name_text_size, 30);
		this.xlargeDpi213.put(TextSizeKey.popup_text_size, 28);
		this.xlargeDpi213.put(TextSizeKey.popup_title_text_size, 28);
		
		//base size for normal screens @240 dpi
		this.normalDpi240.put(TextSizeKey.in_game_announcement_text_size, 16);
		// normalDpi240 is the only normal table whose five in-game keys are all equal, at 16.
		this.normalDpi240.put(TextSizeKey.in_game_top_notification_text_size, 16);
		this.normalDpi240.put(TextSizeKey.in_game_numeric_field_text_size, 16);
		this.normalDpi240.put(TextSizeKey.in_game_button_text_size, 16);
		this.normalDpi240.put(TextSizeKey.in_game_game_info_titles_text_size, 16);
		this.normalDpi240.put(TextSizeKey.whats_new_text_size, 14);
		this.normalDpi240.put(TextSizeKey.cookie_consent_text_size, 14);
		this.normalDpi240.put(TextSizeKey.default_button_text_size, 12);
		this.normalDpi240.put(TextSizeKey.default_text_size, 14);
		this.normalDpi240.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi240.put(TextSizeKey.about_screen_application_name_text_size, 20);
		this.normalDpi240.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi240.put(TextSizeKey.popup_title_text_size, 16);
		
		//base size for large screens @240 dpi
		this.largeDpi240.put(TextSizeKey.in_game_announcement_text_size, 28);
		this.largeDpi240.put(TextSizeKey.in_game_top_notification_text_size, 28);
		this.largeDpi240.put(TextSizeKey.in_game_numeric_field_text_size, 26);
		this.largeDpi240.put(TextSizeKey.in_game_button_text_size, 26);
		this.largeDpi240.put(TextSizeKey.in_game_game_info_titles_text_size, 26);
		this.largeDpi240.put(TextSizeKey.whats_new_text_size, 26);
		this.largeDpi240.put(TextSizeKey.cookie_consent_text_size, 26);
		this.largeDpi240.put(TextSizeKey.default_button_text_size, 26);
		this.largeDpi240.put(TextSizeKey.default_text_size, 26);
		this.largeDpi240.put(TextSizeKey.game_over_text_size, 26);
		this.largeDpi240.put(TextSizeKey.about_screen_application_name_text_size, 28);
		this.largeDpi240.put(TextSizeKey.popup_text_size, 26);
		this.largeDpi240.put(TextSizeKey.popup_title_text_size, 26);
		
		//base size for xlarge screens @240 dpi
		this.xlargeDpi240.put(TextSizeKey.in_game_announcement_text_size, 34);
		// Against the xlarge base, xlargeDpi240 adds 4 to the in-game keys and the application
		// name, giving 34 against 30. It adds 2 to the other text keys, giving 30 against 28.
		this.xlargeDpi240.put(TextSizeKey.in_game_top_notification_text_size, 34);
		this.xlargeDpi240.put(TextSizeKey.in_game_numeric_field_text_size, 34);
		this.xlargeDpi240.put(TextSizeKey.in_game_button_text_size, 34);
		this.xlargeDpi240.put(TextSizeKey.in_game_game_info_titles_text_size, 34);
		this.xlargeDpi240.put(TextSizeKey.whats_new_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.cookie_consent_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.default_button_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.default_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.game_over_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.about_screen_application_name_text_size, 34);
		this.xlargeDpi240.put(TextSizeKey.popup_text_size, 30);
		this.xlargeDpi240.put(TextSizeKey.popup_title_text_size, 30);
		
		//base size for normal screens @280 dpi
		this.normalDpi280.put(TextSizeKey.in_game_announcement_text_size, 18);
		// Here in_game_game_info_titles_text_size is 15, but it is 18 in both normalDpi213 and
		// normalDpi320. Neighbouring buckets can move a key in either direction.
		this.normalDpi280.put(TextSizeKey.in_game_top_notification_text_size, 18);
		this.normalDpi280.put(TextSizeKey.in_game_numeric_field_text_size, 18);
		this.normalDpi280.put(TextSizeKey.in_game_button_text_size, 16);
		this.normalDpi280.put(TextSizeKey.in_game_game_info_titles_text_size, 15);
		this.normalDpi280.put(TextSizeKey.whats_new_text_size, 14);
		this.normalDpi280.put(TextSizeKey.cookie_consent_text_size, 14);
		this.normalDpi280.put(TextSizeKey.default_button_text_size, 14);
		this.normalDpi280.put(TextSizeKey.default_text_size, 14);
		this.normalDpi280.put(TextSizeKey.game_over_text_size, 14);
		this.normalDpi280.put(TextSizeKey.about_screen_application_name_text_size, 20);
		this.normalDpi280.put(TextSizeKey.popup_text_size, 14);
		this.normalDpi280.put(TextSizeKey.popup_title_text_size, 14);
		
		//base size for large screens @280 dpi
		this.largeDpi280.put(TextSizeKey.in_game_announcement_text_size, 26);
		// largeDpi280 runs 2 below largeDpi240 on the in-game keys and the application name, and 4
		// below on the other text keys; for example, default_text_size is 22 here against 26.
		this.largeDpi280.put(TextSizeKey.in_game_top_notification_text_size, 26);
		this.largeDpi280.put(TextSizeKey.in_game_numeric_field_text_size, 24);
		this.largeDpi280.put(TextSizeKey.in_game_button_text_size, 24);
		this.largeDpi280.put(TextSizeKey.in_game_game_info_titles_text_size, 24);
		this.largeDpi280.put(TextSizeKey.whats_new_text_size, 22);
		this.largeDpi280.put(TextSizeKey.cookie_consent_text_size, 22);
		this.largeDpi280.put(TextSizeKey.default_button_text_size, 22);
		this.largeDpi280.put(TextSizeKey.default_text_size, 22);
		this.largeDpi280.put(TextSizeKey.game_over_text_size, 22);
		this.largeDpi280.put(TextSizeKey.about_screen_application_name_text_size, 26);
		this.largeDpi280.put(TextSizeKey.popup_text_size, 22);
		this.largeDpi280.put(TextSizeKey.popup_title_text_size, 22);
		
		//base size for xlarge screens @280 dpi
		this.xlargeDpi280.put(TextSizeKey.in_game_announcement_text_size, 36);
		// xlargeDpi280 holds the largest number in the class: 36, for the announcement,
		// notification and application-name keys.
		this.xlargeDpi280.put(TextSizeKey.in_game_top_notification_text_size, 36);
		this.xlargeDpi280.put(TextSizeKey.in_game_numeric_field_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.in_game_button_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.in_game_game_info_titles_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.whats_new_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.cookie_consent_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.default_button_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.default_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.game_over_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.about_screen_application_name_text_size, 36);
		this.xlargeDpi280.put(TextSizeKey.popup_text_size, 32);
		this.xlargeDpi280.put(TextSizeKey.popup_title_text_size, 32);

		//base size for small screens @320 dpi
		this.smallDpi320.put(TextSizeKey.in_game_announcement_text_size, 18);
		this.smallDpi320.put(TextSizeKey.in_game_top_notification_text_size, 18);
		this.smallDpi320.put(TextSizeKey.in_game_numeric_field_text_size, 14);
		this.smallDpi320.put(TextSizeKey.in_game_button_text_size, 8);
		this.smallDpi320.put(TextSizeKey.in_game_game_info_titles_text_size, 14);
		this.smallDpi320.put(TextSizeKey.whats_new_text_size, 10);
		this.smallDpi320.put(TextSizeKey.whats_new_text_size, 10);
		this.smallDpi320.put(TextSizeKey.cookie_consent_text_size, 10);
		this.smallDpi320.put(TextSizeKey.default_button_text_size, 10);
		this.smallDpi320.put(TextSizeKey.default_text_size, 10);
		this.smallDpi320.put(TextSizeKey.game_over_text_size, 10);
		this.smallDpi320.put(TextSizeKey.about_screen_application_name_text_size, 20);
		this.smallDpi320.put(TextSizeKey.popup_text_size, 10);
		this.smallDpi320.put(TextSizeKey.popup_title_text_size, 12);
		
		//base size for normal screens @320 dpi
		this.normalDpi320.put(TextSizeKey.in_game_announcement_text_size, 20);
		// normalDpi320 repeats normalDpi213 on every key except the application name, which is 22
		// here against 20.
		this.normalDpi320.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi320.put(TextSizeKey.in_game_numeric_field_text_size, 20);
		this.normalDpi320.put(TextSizeKey.in_game_button_text_size, 18);
		this.normalDpi320.put(TextSizeKey.in_game_game_info_titles_text_size, 18);
		this.normalDpi320.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi320.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi320.put(TextSizeKey.default_button_text_size, 16);
		this.normalDpi320.put(TextSizeKey.default_text_size, 16);
		this.normalDpi320.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi320.put(TextSizeKey.about_screen_application_name_text_size, 22);
		this.normalDpi320.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi320.put(TextSizeKey.popup_title_text_size, 16);
		
		//base size for large screens @320 dpi
		this.largeDpi320.put(TextSizeKey.in_game_announcement_text_size, 28);
		// largeDpi320 uses 28 for all five in-game keys and 26 for the remaining text keys, with
		// the application name at 30.
		this.largeDpi320.put(TextSizeKey.in_game_top_notification_text_size, 28);
		this.largeDpi320.put(TextSizeKey.in_game_numeric_field_text_size, 28);
		this.largeDpi320.put(TextSizeKey.in_game_button_text_size, 28);
		this.largeDpi320.put(TextSizeKey.in_game_game_info_titles_text_size, 28);
		this.largeDpi320.put(TextSizeKey.whats_new_text_size, 26);
		this.largeDpi320.put(TextSizeKey.cookie_consent_text_size, 26);
		this.largeDpi320.put(TextSizeKey.default_button_text_size, 26);
		this.largeDpi320.put(TextSizeKey.default_text_size, 26);
		this.largeDpi320.put(TextSizeKey.game_over_text_size, 26);
		this.largeDpi320.put(TextSizeKey.about_screen_application_name_text_size, 30);
		this.largeDpi320.put(TextSizeKey.popup_text_size, 26);
		this.largeDpi320.put(TextSizeKey.popup_title_text_size, 26);
		
		//base size for xlarge screens @320 dpi
		this.xlargeDpi320.put(TextSizeKey.in_game_announcement_text_size, 31);
		// xlargeDpi320 sits below xlargeDpi280 on every key; default_text_size falls from 32 to
		// 24. It is also the one xlarge table where popup_text_size (22) is smaller than
		// popup_title_text_size (24).
		this.xlargeDpi320.put(TextSizeKey.in_game_top_notification_text_size, 31);
		this.xlargeDpi320.put(TextSizeKey.in_game_numeric_field_text_size, 30);
		this.xlargeDpi320.put(TextSizeKey.in_game_button_text_size, 28);
		this.xlargeDpi320.put(TextSizeKey.in_game_game_info_titles_text_size, 26);
		this.xlargeDpi320.put(TextSizeKey.whats_new_text_size, 24);
		this.xlargeDpi320.put(TextSizeKey.cookie_consent_text_size, 24);
		this.xlargeDpi320.put(TextSizeKey.default_button_text_size, 24);
		this.xlargeDpi320.put(TextSizeKey.default_text_size, 24);
		this.xlargeDpi320.put(TextSizeKey.game_over_text_size, 24);
		this.xlargeDpi320.put(TextSizeKey.about_screen_application_name_text_size, 31);
		this.xlargeDpi320.put(TextSizeKey.popup_text_size, 22);
		this.xlargeDpi320.put(TextSizeKey.popup_title_text_size, 24);
		
		//base size for normal screens @360 dpi
		this.normalDpi360.put(TextSizeKey.in_game_announcement_text_size, 20);
		// normalDpi360 and normalDpi400 differ only in default_button_text_size, which is 14 here
		// and 16 at density_400.
		this.normalDpi360.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi360.put(TextSizeKey.in_game_numeric_field_text_size, 16);
		this.normalDpi360.put(TextSizeKey.in_game_button_text_size, 16);
		this.normalDpi360.put(TextSizeKey.in_game_game_info_titles_text_size, 16);
		this.normalDpi360.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi360.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi360.put(TextSizeKey.default_button_text_size, 14);
		this.normalDpi360.put(TextSizeKey.default_text_size, 16);
		this.normalDpi360.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi360.put(TextSizeKey.about_screen_application_name_text_size, 24);
		this.normalDpi360.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi360.put(TextSizeKey.popup_title_text_size, 16);

		//base size for small screens @360 dpi
		this.smallDpi360.put(TextSizeKey.in_game_announcement_text_size, 35);
		this.smallDpi360.put(TextSizeKey.in_game_top_notification_text_size, 30);
		this.smallDpi360.put(TextSizeKey.in_game_numeric_field_text_size, 30);
		this.smallDpi360.put(TextSizeKey.in_game_button_text_size, 25);
		this.smallDpi360.put(TextSizeKey.in_game_game_info_titles_text_size, 25);
		this.smallDpi360.put(TextSizeKey.whats_new_text_size, 20);
		this.smallDpi360.put(TextSizeKey.cookie_consent_text_size, 20);
		this.smallDpi360.put(TextSizeKey.default_button_text_size, 20);
		this.smallDpi360.put(TextSizeKey.default_text_size, 20);
		this.smallDpi360.put(TextSizeKey.game_over_text_size, 18);
		this.smallDpi360.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.smallDpi360.put(TextSizeKey.popup_text_size, 18);
		this.smallDpi360.put(TextSizeKey.popup_title_text_size, 20);
		
		//base size for normal screens @400 dpi
		this.normalDpi400.put(TextSizeKey.in_game_announcement_text_size, 20);
		this.normalDpi400.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi400.put(TextSizeKey.in_game_numeric_field_text_size, 16);
		this.normalDpi400.put(TextSizeKey.in_game_button_text_size, 16);
		this.normalDpi400.put(TextSizeKey.in_game_game_info_titles_text_size, 16);
		this.normalDpi400.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi400.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi400.put(TextSizeKey.default_button_text_size, 16);
		this.normalDpi400.put(TextSizeKey.default_text_size, 16);
		this.normalDpi400.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi400.put(TextSizeKey.about_screen_application_name_text_size, 24);
		this.normalDpi400.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi400.put(TextSizeKey.popup_title_text_size, 16);

		//base size for normal screens @420 dpi
		this.normalDpi420.put(TextSizeKey.in_game_announcement_text_size, 20);
		// normalDpi420 sets in_game_button_text_size to 20, above its numeric field at 18, where
		// normalDpi400 has both at 16.
		this.normalDpi420.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi420.put(TextSizeKey.in_game_numeric_field_text_size, 18);
		this.normalDpi420.put(TextSizeKey.in_game_button_text_size, 20);
		this.normalDpi420.put(TextSizeKey.in_game_game_info_titles_text_size, 16);
		this.normalDpi420.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi420.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi420.put(TextSizeKey.default_button_text_size, 16);
		this.normalDpi420.put(TextSizeKey.default_text_size, 16);
		this.normalDpi420.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi420.put(TextSizeKey.about_screen_application_name_text_size, 24);
		this.normalDpi420.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi420.put(TextSizeKey.popup_title_text_size, 16);
		
		//base size for normal screens @480 dpi
		this.normalDpi480.put(TextSizeKey.in_game_announcement_text_size, 24);
		// normalDpi480 and normalDpi640 are the only normal tables whose announcement and
		// notification keys differ: 24 against 22 here. Most of the other keys here are 17.
		this.normalDpi480.put(TextSizeKey.in_game_top_notification_text_size, 22);
		this.normalDpi480.put(TextSizeKey.in_game_numeric_field_text_size, 17);
		this.normalDpi480.put(TextSizeKey.in_game_button_text_size, 17);
		this.normalDpi480.put(TextSizeKey.in_game_game_info_titles_text_size, 17);
		this.normalDpi480.put(TextSizeKey.whats_new_text_size, 17);
		this.normalDpi480.put(TextSizeKey.cookie_consent_text_size, 17);
		this.normalDpi480.put(TextSizeKey.default_button_text_size, 17);
		this.normalDpi480.put(TextSizeKey.default_text_size, 17);
		this.normalDpi480.put(TextSizeKey.game_over_text_size, 18);
		this.normalDpi480.put(TextSizeKey.about_screen_application_name_text_size, 22);
		this.normalDpi480.put(TextSizeKey.popup_text_size, 17);
		this.normalDpi480.put(TextSizeKey.popup_title_text_size, 17);
		
		//base size for normal screens @560 dpi
		this.normalDpi560.put(TextSizeKey.in_game_announcement_text_size, 20);
		// In normalDpi560, game_over_text_size and popup_text_size drop to 12, below the 15 used
		// for default_text_size, while the application name rises to 25.
		this.normalDpi560.put(TextSizeKey.in_game_top_notification_text_size, 20);
		this.normalDpi560.put(TextSizeKey.in_game_numeric_field_text_size, 18);
		this.normalDpi560.put(TextSizeKey.in_game_button_text_size, 15);
		this.normalDpi560.put(TextSizeKey.in_game_game_info_titles_text_size, 15);
		this.normalDpi560.put(TextSizeKey.whats_new_text_size, 15);
		this.normalDpi560.put(TextSizeKey.cookie_consent_text_size, 15);
		this.normalDpi560.put(TextSizeKey.default_button_text_size, 15);
		this.normalDpi560.put(TextSizeKey.default_text_size, 15);
		this.normalDpi560.put(TextSizeKey.game_over_text_size, 12);
		this.normalDpi560.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.normalDpi560.put(TextSizeKey.popup_text_size, 12);
		this.normalDpi560.put(TextSizeKey.popup_title_text_size, 14);
		
		//base size for normal screens @640 dpi
		this.normalDpi640.put(TextSizeKey.in_game_announcement_text_size, 20);
		// The switch registers nothing above density_640, so normalDpi640 is the densest table any
		// layout can reach.
		this.normalDpi640.put(TextSizeKey.in_game_top_notification_text_size, 18);
		this.normalDpi640.put(TextSizeKey.in_game_numeric_field_text_size, 17);
		this.normalDpi640.put(TextSizeKey.in_game_button_text_size, 18);
		this.normalDpi640.put(TextSizeKey.in_game_game_info_titles_text_size, 15);
		this.normalDpi640.put(TextSizeKey.whats_new_text_size, 16);
		this.normalDpi640.put(TextSizeKey.cookie_consent_text_size, 16);
		this.normalDpi640.put(TextSizeKey.default_button_text_size, 16);
		this.normalDpi640.put(TextSizeKey.default_text_size, 16);
		this.normalDpi640.put(TextSizeKey.game_over_text_size, 16);
		this.normalDpi640.put(TextSizeKey.about_screen_application_name_text_size, 25);
		this.normalDpi640.put(TextSizeKey.popup_text_size, 16);
		this.normalDpi640.put(TextSizeKey.popup_title_text_size, 16);
		
		//picks the tables for the screen's layout size; other layout sizes get no entries
		switch(launcher.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		// sizesByDensity is still empty when the switch runs, and only one branch executes, so the
		// map ends up holding only the current layout's tables. The other layouts' tables stay in
		// their fields but cannot be reached through sizesByDensity.
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			// The layout base table serves as the density_160 entry. For example, on an xlarge
			// screen default_text_size is 28 at density_160 and 32 at density_280.
			sizesByDensity.put(ScreenDensity.density_160, this.xlargeLayoutBase);
			sizesByDensity.put(ScreenDensity.density_213, this.xlargeDpi213);
			sizesByDensity.put(ScreenDensity.density_240, this.xlargeDpi240);
			sizesByDensity.put(ScreenDensity.density_280, this.xlargeDpi280);
			sizesByDensity.put(ScreenDensity.density_320, this.xlargeDpi320);
			break;
		// Large layouts get the same five density buckets as xlarge, density_160 through
		// density_320.
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			// Sizes don't rise steadily with density, so neighbouring buckets can't be
			// interpolated. For example, on a large screen default_text_size is 22 at density_160,
			// 24 at density_213, 26 at density_240, 22 at density_280 and 26 at density_320.
			sizesByDensity.put(ScreenDensity.density_160, this.largeLayoutBase);
			sizesByDensity.put(ScreenDensity.density_213, this.largeDpi213);
			sizesByDensity.put(ScreenDensity.density_240, this.largeDpi240);
			sizesByDensity.put(ScreenDensity.density_280, this.largeDpi280);
			sizesByDensity.put(ScreenDensity.density_320, this.largeDpi320);
			break;
		// Only normal layouts get entries above 360 dpi, up to density_640. Large and xlarge stop
		// at density_320, so a denser large or xlarge screen finds no table for its density and
		// gets null from sizesByDensity.get.
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			// For example, default_text_size on a normal screen is 18 at density_160, 14 at
			// density_240 and density_280, and 17 at density_480.
			sizesByDensity.put(ScreenDensity.density_160, this.normalLayoutBase);
			sizesByDensity.put(ScreenDensity.density_213, this.normalDpi213);
			sizesByDensity.put(ScreenDensity.density_240, this.normalDpi240);
			sizesByDensity.put(ScreenDensity.density_280, this.normalDpi280);
			sizesByDensity.put(ScreenDensity.density_320, this.normalDpi320);
			// From density_360 upward only this branch puts entries, one table per bucket, for
			// eleven densities in all.
			sizesByDensity.put(ScreenDensity.density_360, this.normalDpi360);
			sizesByDensity.put(ScreenDensity.density_400, this.normalDpi400);
			sizesByDensity.put(ScreenDensity.density_420, this.normalDpi420);
			sizesByDensity.put(ScreenDensity.density_480, this.normalDpi480);
			sizesByDensity.put(ScreenDensity.density_560, this.normalDpi560);
			sizesByDensity.put(ScreenDensity.density_640, this.normalDpi640);
			break;
		// Small layouts get three buckets and skip density_213, density_240 and density_280. A
		// small screen at one of those densities finds no table, so sizesByDensity.get returns
		// null.
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			sizesByDensity.put(ScreenDensity.density_160, this.smallLayoutBase);
			// For example, default_text_size on a small screen is 16 at density_160, 10 at
			// density_320 and 20 at density_360.
			sizesByDensity.put(ScreenDensity.density_320, this.smallDpi320);
			sizesByDensity.put(ScreenDensity.density_360, this.smallDpi360);
			break;
		// SCREENLAYOUT_SIZE_UNDEFINED arrives here. On those screens sizesByDensity stays empty,
		// so every density lookup returns null.
		default:
			// No exception is raised for an unmatched layout value, so the gap shows up only
			// later, as null lookups. A caller that unboxes such a null Integer into an int gets a
			// NullPointerException.
			break;
		}
	}
}
