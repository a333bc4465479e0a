/*
 * Declares a fixed set of keys naming text sizes, one per kind of on-screen text such as labels,
 * buttons, popups and in-game fields; the enum stores no sizes itself.
 */
package com.selrara.ywam.android.screen;

public enum TextSizeKey {
    /**
     * name() and valueOf() use these exact lowercase spellings, so renaming a constant breaks any
     * string matched against it.
     */
    sampling_label_size,
    average_clank_text_size,
    average_clamour_text_size,
    default_button_text_size,
    default_text_size,
    about_screen_application_name_text_size,
    in_game_game_info_titles_text_size,
    cookie_consent_text_size,
    in_game_button_text_size,
    in_game_announcement_text_size,
    in_game_top_notification_text_size,
    in_game_numeric_field_text_size,
    in_game_help_text_size,
    game_over_text_size,
    whats_new_text_size,
    popup_text_size,
    popup_title_text_size

 }
