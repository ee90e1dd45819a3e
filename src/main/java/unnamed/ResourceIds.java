/*
 * Holds integer resource identifiers as compile-time constants, with names in alphabetical order
 * and values rising in the same order. Each is a static final int with a constant initializer, so
 * the Java compiler copies the value into every class that reads it. Changing a number here
 * therefore reaches only classes compiled afterwards. The class is abstract and declares only
 * static fields.
 */
package unnamed;

public abstract class ResourceIds {
  /**
   * The avd_ pair and the design_ entries each take consecutive values.
   */
  public static final int avd_hide_password = 2131230877;
  public static final int avd_show_password = 2131230878;
  public static final int design_fab_background = 2131230966;
  public static final int design_ic_visibility = 2131230967;
  public static final int design_ic_visibility_off = 2131230968;
  public static final int design_password_eye = 2131230969;
  public static final int design_snackbar_background = 2131230970;
  /**
   * The ic_ group: the ic_m3_ and ic_mtrl_ entries fall between ic_keyboard and ic_search by name
   * order.
   */
  public static final int ic_arrow_back_black_24 = 2131231094;
  public static final int ic_clear_black_24 = 2131231111;
  public static final int ic_clock_black_24dp = 2131231112;
  public static final int ic_expand_less_22px = 2131231117;
  public static final int ic_expand_more_22px = 2131231118;
  public static final int ic_keyboard_black_24dp = 2131231128;
  public static final int ic_m3_chip_check = 2131231130;
  public static final int ic_m3_chip_checked_circle = 2131231131;
  public static final int ic_m3_chip_close = 2131231132;
  public static final int ic_mtrl_arrow_circle = 2131231135;
  public static final int ic_mtrl_checked_circle = 2131231136;
  public static final int ic_mtrl_chip_checked_black = 2131231137;
  public static final int ic_mtrl_chip_checked_circle = 2131231138;
  public static final int ic_mtrl_chip_close_circle = 2131231139;
  public static final int ic_search_black_24 = 2131231149;
  /**
   * The m3_ group, including the run of m3_focus_ring_ entries, occupies consecutive values.
   */
  public static final int m3_action_bar_item_background = 2131231180;
  public static final int m3_avd_hide_password = 2131231181;
  public static final int m3_avd_show_password = 2131231182;
  public static final int m3_bottom_sheet_drag_handle = 2131231183;
  public static final int m3_default_action_bar_item_background = 2131231184;
  public static final int m3_default_control_background = 2131231185;
  public static final int m3_default_item_background = 2131231186;
  public static final int m3_default_item_background_borderless = 2131231187;
  public static final int m3_default_list_selector_background = 2131231188;
  public static final int m3_focus_ring_action_bar_item_background = 2131231189;
  public static final int m3_focus_ring_control_background = 2131231190;
  public static final int m3_focus_ring_framework_button_background = 2131231191;
  public static final int m3_focus_ring_framework_button_background_borderless = 2131231192;
  public static final int m3_focus_ring_framework_button_background_shape = 2131231193;
  public static final int m3_focus_ring_framework_checkbox_background = 2131231194;
  public static final int m3_focus_ring_item_background = 2131231195;
  public static final int m3_focus_ring_item_background_borderless = 2131231196;
  public static final int m3_focus_ring_list_selector_background = 2131231197;
  public static final int m3_focus_ring_toolbar_action_bar_item_background = 2131231198;
  public static final int m3_focus_ring_toolbar_selectable_item_background = 2131231199;
  public static final int m3_focus_ring_toolbar_selectable_item_background_borderless = 2131231200;
  public static final int m3_ic_check_24px = 2131231201;
  public static final int m3_overflow_item_checkbox = 2131231202;
  public static final int m3_password_eye = 2131231203;
  public static final int m3_popupmenu_background_overlay = 2131231204;
  public static final int m3_radiobutton_ripple = 2131231205;
  public static final int m3_selectable_item_background = 2131231206;
  public static final int m3_selectable_item_background_borderless = 2131231207;
  public static final int m3_selection_control_ripple = 2131231208;
  public static final int m3_split_button_chevron_avd = 2131231209;
  public static final int m3_tabs_background = 2131231210;
  public static final int m3_tabs_line_indicator = 2131231211;
  public static final int m3_tabs_rounded_line_indicator = 2131231212;
  public static final int m3_tabs_transparent_background = 2131231213;
  public static final int m3_toolbar_navigation_circle_background = 2131231214;
  /**
   * The material_ group: names with numeric suffixes sort as text, so cookie_12 comes before
   * cookie_4.
   */
  public static final int material_cursor_drawable = 2131231216;
  public static final int material_ic_calendar_black_24dp = 2131231217;
  public static final int material_ic_clear_black_24dp = 2131231218;
  public static final int material_ic_edit_black_24dp = 2131231219;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231220;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231221;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231222;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231223;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231224;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231225;
  public static final int material_shape_arch = 2131231226;
  public static final int material_shape_arrow = 2131231227;
  public static final int material_shape_boom = 2131231228;
  public static final int material_shape_bun = 2131231229;
  public static final int material_shape_burst = 2131231230;
  public static final int material_shape_circle = 2131231231;
  public static final int material_shape_clover_4 = 2131231232;
  public static final int material_shape_clover_8 = 2131231233;
  public static final int material_shape_cookie_12 = 2131231234;
  public static final int material_shape_cookie_4 = 2131231235;
  public static final int material_shape_cookie_6 = 2131231236;
  public static final int material_shape_cookie_7 = 2131231237;
  public static final int material_shape_cookie_9 = 2131231238;
  public static final int material_shape_diamond = 2131231239;
  public static final int material_shape_fan = 2131231240;
  public static final int material_shape_flower = 2131231241;
  public static final int material_shape_gem = 2131231242;
  public static final int material_shape_ghostish = 2131231243;
  public static final int material_shape_heart = 2131231244;
  public static final int material_shape_hexagon = 2131231245;
  public static final int material_shape_oval = 2131231246;
  public static final int material_shape_pentagon = 2131231247;
  public static final int material_shape_pill = 2131231248;
  public static final int material_shape_pixel_circle = 2131231249;
  public static final int material_shape_pixel_triangle = 2131231250;
  public static final int material_shape_puffy = 2131231251;
  public static final int material_shape_puffy_diamond = 2131231252;
  public static final int material_shape_semicircle = 2131231253;
  public static final int material_shape_slanted_square = 2131231254;
  public static final int material_shape_soft_boom = 2131231255;
  public static final int material_shape_soft_burst = 2131231256;
  public static final int material_shape_square = 2131231257;
  public static final int material_shape_sunny = 2131231258;
  public static final int material_shape_triangle = 2131231259;
  public static final int material_shape_very_sunny = 2131231260;
  /**
   * The mtrl_ group, followed by navigation_empty_icon, which holds the largest value in the
   * class.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231270;
  public static final int mtrl_checkbox_button = 2131231271;
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231272;
  public static final int mtrl_checkbox_button_icon = 2131231273;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231274;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231275;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231276;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231277;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231278;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231279;
  public static final int mtrl_checkbox_button_unchecked_checked = 2131231280;
  public static final int mtrl_close_24px = 2131231281;
  public static final int mtrl_dialog_background = 2131231282;
  public static final int mtrl_dropdown_arrow = 2131231283;
  public static final int mtrl_ic_arrow_drop_down = 2131231284;
  public static final int mtrl_ic_arrow_drop_up = 2131231285;
  public static final int mtrl_ic_cancel = 2131231286;
  public static final int mtrl_ic_check_mark = 2131231287;
  public static final int mtrl_ic_checkbox_checked = 2131231288;
  public static final int mtrl_ic_checkbox_unchecked = 2131231289;
  public static final int mtrl_ic_error = 2131231290;
  public static final int mtrl_ic_indeterminate = 2131231291;
  public static final int mtrl_navigation_bar_item_background = 2131231292;
  public static final int mtrl_popupmenu_background = 2131231293;
  public static final int mtrl_popupmenu_background_overlay = 2131231294;
  public static final int mtrl_switch_thumb = 2131231295;
  public static final int mtrl_switch_thumb_checked = 2131231296;
  public static final int mtrl_switch_thumb_checked_pressed = 2131231297;
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231298;
  public static final int mtrl_switch_thumb_pressed = 2131231299;
  public static final int mtrl_switch_thumb_pressed_checked = 2131231300;
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231301;
  public static final int mtrl_switch_thumb_unchecked = 2131231302;
  public static final int mtrl_switch_thumb_unchecked_checked = 2131231303;
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231304;
  public static final int mtrl_switch_track = 2131231305;
  public static final int mtrl_switch_track_decoration = 2131231306;
  public static final int mtrl_tabs_default_indicator = 2131231307;
  public static final int navigation_empty_icon = 2131231308;
}
