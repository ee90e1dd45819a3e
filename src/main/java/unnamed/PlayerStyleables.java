/*
 * Static int tables, one array per view name, plus index constants for each. Within each prefix
 * the constants run from 0 in alphabetical order of their suffixes and stop at one less than the
 * array's length, so each constant is a position in the array with the same prefix. Entries within
 * each array rise in value. The arrays share many entries, but usually at different positions, so
 * a constant is only valid with its own array. Inserting an entry mid-array shifts every later
 * position, so every later constant of that prefix must be raised by one.
 */
package unnamed;

public abstract class PlayerStyleables {
    /**
     * Holds a single entry, read through AspectRatioFrameLayout_resize_mode = 0; the same value
     * sits at position 28 of PlayerView.
     */
    public static final int AspectRatioFrameLayout[] = {
            2130969972
    };
    /**
     * 14 entries at positions 0–13. Each of them also appears in LegacyPlayerControlView,
     * PlayerControlView and PlayerView, but at shifting positions: the entry at played_color is 6
     * here, 7, 14 and 21 in those three.
     */
    public static final int DefaultTimeBar[] = {
            2130968618, 2130968619, 2130968707, 2130968708, 2130968770, 2130969914, 2130969915,
            2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130970355, 2130970408
    };
    /**
     * 23 entries at positions 0–22: the 14 DefaultTimeBar entries plus 9 more interleaved in value
     * order.
     */
    public static final int LegacyPlayerControlView[] = {
            2130968618, 2130968619, 2130968707, 2130968708, 2130968770, 2130969096,
            2130969914, 2130969915, 2130969971, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995,
            2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970066, 2130970317, 2130970355,
            2130970408
    };
    /**
     * 43 entries at positions 0–42. All 23 LegacyPlayerControlView entries are here too, with 20
     * more between them, so shared suffixes get larger numbers.
     */
    public static final int PlayerControlView[] = {
            2130968618, 2130968619, 2130968640, 2130968707, 2130968708, 2130968770,
            2130969096, 2130969313, 2130969398, 2130969399, 2130969862, 2130969901, 2130969913, 2130969914,
            2130969915, 2130969927, 2130969968, 2130969969, 2130969970, 2130969971, 2130969974, 2130969991,
            2130969992, 2130969993, 2130969994, 2130969995, 2130970060, 2130970061, 2130970062, 2130970063,
            2130970064, 2130970065, 2130970066, 2130970067, 2130970069, 2130970070, 2130970155, 2130970156,
            2130970317, 2130970318, 2130970355, 2130970408, 2130970430
    };
    /**
     * 53 entries at positions 0–52. This is the largest table, yet it does not hold every
     * PlayerControlView entry, so the two lists cannot be derived from one another.
     */
    public static final int PlayerView[] = {
            2130968618, 2130968619, 2130968640, 2130968646, 2130968666, 2130968707, 2130968708,
            2130968770, 2130969096, 2130969174, 2130969313, 2130969398, 2130969399, 2130969430, 2130969431,
            2130969466, 2130969522, 2130969862, 2130969901, 2130969913, 2130969914, 2130969915, 2130969916,
            2130969927, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969974, 2130969991,
            2130969992, 2130969993, 2130969994, 2130969995, 2130970059, 2130970064, 2130970065, 2130970066,
            2130970067, 2130970069, 2130970070, 2130970071, 2130970155, 2130970156, 2130970167, 2130970317,
            2130970318, 2130970355, 2130970408, 2130970418, 2130970419, 2130970430
    };
    /**
     * The only position in the one-entry AspectRatioFrameLayout array.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 0;
    /**
     * DefaultTimeBar positions 0–13. The same suffixes recur under other prefixes with other
     * numbers, so copy a number only within one prefix.
     */
    public static final int DefaultTimeBar_ad_marker_color = 0;
    public static final int DefaultTimeBar_ad_marker_width = 1;
    /**
     * bar_gravity is 2 here and in LegacyPlayerControlView, but 3 in PlayerControlView and 5 in
     * PlayerView, because those arrays hold extra entries before it.
     */
    public static final int DefaultTimeBar_bar_gravity = 2;
    public static final int DefaultTimeBar_bar_height = 3;
    public static final int DefaultTimeBar_buffered_color = 4;
    public static final int DefaultTimeBar_played_ad_marker_color = 5;
    public static final int DefaultTimeBar_played_color = 6;
    public static final int DefaultTimeBar_scrubber_color = 7;
    public static final int DefaultTimeBar_scrubber_disabled_size = 8;
    public static final int DefaultTimeBar_scrubber_dragged_size = 9;
    public static final int DefaultTimeBar_scrubber_drawable = 10;
    public static final int DefaultTimeBar_scrubber_enabled_size = 11;
    public static final int DefaultTimeBar_touch_target_height = 12;
    public static final int DefaultTimeBar_unplayed_color = 13;
    /**
     * LegacyPlayerControlView positions 0–22. controller_layout_id at 5 pushes each later shared
     * suffix one past its DefaultTimeBar number, as played_color goes from 6 to 7.
     */
    public static final int LegacyPlayerControlView_ad_marker_color = 0;
    public static final int LegacyPlayerControlView_ad_marker_width = 1;
    public static final int LegacyPlayerControlView_bar_gravity = 2;
    public static final int LegacyPlayerControlView_bar_height = 3;
    public static final int LegacyPlayerControlView_buffered_color = 4;
    public static final int LegacyPlayerControlView_controller_layout_id = 5;
    public static final int LegacyPlayerControlView_played_ad_marker_color = 6;
    public static final int LegacyPlayerControlView_played_color = 7;
    public static final int LegacyPlayerControlView_repeat_toggle_modes = 8;
    public static final int LegacyPlayerControlView_scrubber_color = 9;
    public static final int LegacyPlayerControlView_scrubber_disabled_size = 10;
    public static final int LegacyPlayerControlView_scrubber_dragged_size = 11;
    public static final int LegacyPlayerControlView_scrubber_drawable = 12;
    public static final int LegacyPlayerControlView_scrubber_enabled_size = 13;
    public static final int LegacyPlayerControlView_show_fastforward_button = 14;
    public static final int LegacyPlayerControlView_show_next_button = 15;
    public static final int LegacyPlayerControlView_show_previous_button = 16;
    public static final int LegacyPlayerControlView_show_rewind_button = 17;
    public static final int LegacyPlayerControlView_show_shuffle_button = 18;
    public static final int LegacyPlayerControlView_show_timeout = 19;
    public static final int LegacyPlayerControlView_time_bar_min_update_interval = 20;
    public static final int LegacyPlayerControlView_touch_target_height = 21;
    public static final int LegacyPlayerControlView_unplayed_color = 22;
    /**
     * PlayerControlView positions 0–42. animation_enabled at 2 moves bar_gravity and everything
     * after it up by one against the Legacy list, and the icon entries push later suffixes further
     * still.
     */
    public static final int PlayerControlView_ad_marker_color = 0;
    public static final int PlayerControlView_ad_marker_width = 1;
    public static final int PlayerControlView_animation_enabled = 2;
    public static final int PlayerControlView_bar_gravity = 3;
    public static final int PlayerControlView_bar_height = 4;
    public static final int PlayerControlView_buffered_color = 5;
    public static final int PlayerControlView_controller_layout_id = 6;
    public static final int PlayerControlView_fastforward_icon = 7;
    public static final int PlayerControlView_fullscreen_enter_icon = 8;
    public static final int PlayerControlView_fullscreen_exit_icon = 9;
    public static final int PlayerControlView_next_icon = 10;
    public static final int PlayerControlView_pause_icon = 11;
    public static final int PlayerControlView_play_icon = 12;
    public static final int PlayerControlView_played_ad_marker_color = 13;
    public static final int PlayerControlView_played_color = 14;
    public static final int PlayerControlView_previous_icon = 15;
    public static final int PlayerControlView_repeat_all_icon = 16;
    public static final int PlayerControlView_repeat_off_icon = 17;
    public static final int PlayerControlView_repeat_one_icon = 18;
    public static final int PlayerControlView_repeat_toggle_modes = 19;
    public static final int PlayerControlView_rewind_icon = 20;
    public static final int PlayerControlView_scrubber_color = 21;
    public static final int PlayerControlView_scrubber_disabled_size = 22;
    public static final int PlayerControlView_scrubber_dragged_size = 23;
    public static final int PlayerControlView_scrubber_drawable = 24;
    public static final int PlayerControlView_scrubber_enabled_size = 25;
    public static final int PlayerControlView_show_fastforward_button = 26;
    public static final int PlayerControlView_show_next_button = 27;
    public static final int PlayerControlView_show_previous_button = 28;
    public static final int PlayerControlView_show_rewind_button = 29;
    public static final int PlayerControlView_show_shuffle_button = 30;
    public static final int PlayerControlView_show_subtitle_button = 31;
    public static final int PlayerControlView_show_timeout = 32;
    public static final int PlayerControlView_show_vr_button = 33;
    public static final int PlayerControlView_shuffle_off_icon = 34;
    public static final int PlayerControlView_shuffle_on_icon = 35;
    public static final int PlayerControlView_subtitle_off_icon = 36;
    public static final int PlayerControlView_subtitle_on_icon = 37;
    public static final int PlayerControlView_time_bar_min_update_interval = 38;
    public static final int PlayerControlView_time_bar_scrubbing_enabled = 39;
    public static final int PlayerControlView_touch_target_height = 40;
    public static final int PlayerControlView_unplayed_color = 41;
    public static final int PlayerControlView_vr_icon = 42;
    /**
     * PlayerView positions 0–52. The last constant, PlayerView_vr_icon = 52, equals
     * PlayerView.length - 1.
     */
    public static final int PlayerView_ad_marker_color = 0;
    public static final int PlayerView_ad_marker_width = 1;
    public static final int PlayerView_animation_enabled = 2;
    public static final int PlayerView_artwork_display_mode = 3;
    public static final int PlayerView_auto_show = 4;
    public static final int PlayerView_bar_gravity = 5;
    public static final int PlayerView_bar_height = 6;
    public static final int PlayerView_buffered_color = 7;
    public static final int PlayerView_controller_layout_id = 8;
    public static final int PlayerView_default_artwork = 9;
    public static final int PlayerView_fastforward_icon = 10;
    public static final int PlayerView_fullscreen_enter_icon = 11;
    public static final int PlayerView_fullscreen_exit_icon = 12;
    public static final int PlayerView_hide_during_ads = 13;
    public static final int PlayerView_hide_on_touch = 14;
    public static final int PlayerView_image_display_mode = 15;
    public static final int PlayerView_keep_content_on_player_reset = 16;
    public static final int PlayerView_next_icon = 17;
    public static final int PlayerView_pause_icon = 18;
    public static final int PlayerView_play_icon = 19;
    public static final int PlayerView_played_ad_marker_color = 20;
    public static final int PlayerView_played_color = 21;
    public static final int PlayerView_player_layout_id = 22;
    public static final int PlayerView_previous_icon = 23;
    public static final int PlayerView_repeat_all_icon = 24;
    public static final int PlayerView_repeat_off_icon = 25;
    public static final int PlayerView_repeat_one_icon = 26;
    public static final int PlayerView_repeat_toggle_modes = 27;
    /**
     * Reads the same value that AspectRatioFrameLayout[AspectRatioFrameLayout_resize_mode] holds.
     */
    public static final int PlayerView_resize_mode = 28;
    public static final int PlayerView_rewind_icon = 29;
    public static final int PlayerView_scrubber_color = 30;
    public static final int PlayerView_scrubber_disabled_size = 31;
    public static final int PlayerView_scrubber_dragged_size = 32;
    public static final int PlayerView_scrubber_drawable = 33;
    public static final int PlayerView_scrubber_enabled_size = 34;
    public static final int PlayerView_show_buffering = 35;
    public static final int PlayerView_show_shuffle_button = 36;
    public static final int PlayerView_show_subtitle_button = 37;
    public static final int PlayerView_show_timeout = 38;
    public static final int PlayerView_show_vr_button = 39;
    public static final int PlayerView_shuffle_off_icon = 40;
    public static final int PlayerView_shuffle_on_icon = 41;
    public static final int PlayerView_shutter_background_color = 42;
    public static final int PlayerView_subtitle_off_icon = 43;
    public static final int PlayerView_subtitle_on_icon = 44;
    public static final int PlayerView_surface_type = 45;
    public static final int PlayerView_time_bar_min_update_interval = 46;
    public static final int PlayerView_time_bar_scrubbing_enabled = 47;
    public static final int PlayerView_touch_target_height = 48;
    public static final int PlayerView_unplayed_color = 49;
    public static final int PlayerView_use_artwork = 50;
    public static final int PlayerView_use_controller = 51;
    public static final int PlayerView_vr_icon = 52;
}
