/*
 * Lists Android string resource IDs as compile-time int constants, one per string name, for code
 * that looks strings up through a Context or Resources object. Nothing here holds state or runs
 * logic: a caller passes a constant to a method such as getString. The number has to match the
 * resource table packaged with the app, or the lookup returns a different string or throws
 * Resources.NotFoundException. Every name listed here also appears in PermissionStringResources
 * with the same number, so either class resolves a shared name to the same string.
 */
package app.common.feature.base;

/**
 * Every field is public static final with a constant initializer, so javac copies the number into
 * each class that reads it. After a value changes here, every caller must be recompiled, or it
 * keeps the old number.
 */
public final class StringResources {
    /**
     * The abc_ entries run without a break from 2131820544 to 2131820570, 27 names on 27
     * consecutive values, so the listed order follows the numeric order.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The value jumps from 2131820570 to 2131820643 here. The IDs in between have no name in this
     * class, and PermissionStringResources names only 2131820572 of them.
     */
    public static final int app_dialog_reminder_later = 2131820643;
    public static final int app_name = 2131820644;
    public static final int app_update_guide_switch_summary = 2131820645;
    public static final int app_update_guide_switch_title = 2131820646;
    public static final int app_update_manual_check_fail_toast = 2131820647;
    public static final int app_update_manual_check_no_update_toast = 2131820648;
    public static final int app_update_normal_install_content = 2131820649;
    public static final int app_update_normal_install_title = 2131820650;
    /**
     * The value 2131820651 is skipped between the last app_update_ entry and this one, and
     * 2131820653 and 2131820654 are skipped before bottom_sheet_behavior. A gap only means that ID
     * has no constant here.
     */
    public static final int appbar_scrolling_view_behavior = 2131820652;
    public static final int bottom_sheet_behavior = 2131820655;
    public static final int bottomsheet_action_expand_halfway = 2131820656;
    public static final int character_counter_content_description = 2131820662;
    public static final int character_counter_overflowed_content_description = 2131820663;
    public static final int character_counter_pattern = 2131820664;
    public static final int chip_text = 2131820669;
    public static final int clear_text_end_icon_content_description = 2131820671;
    public static final int done = 2131820718;
    public static final int error_icon_content_description = 2131820735;
    public static final int exposed_dropdown_menu_content_description = 2131820778;
    public static final int fab_transformation_scrim_behavior = 2131820779;
    public static final int fab_transformation_sheet_behavior = 2131820780;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820793;
    public static final int icon_content_description = 2131820806;
    public static final int item_view_role_description = 2131820813;
    public static final int loading = 2131820856;
    /**
     * The material_ entries form one consecutive run, 2131820865 to 2131820879, 15 names in all.
     */
    public static final int material_clock_display_divider = 2131820865;
    public static final int material_clock_toggle_content_description = 2131820866;
    public static final int material_hour_selection = 2131820867;
    public static final int material_hour_suffix = 2131820868;
    public static final int material_minute_selection = 2131820869;
    public static final int material_minute_suffix = 2131820870;
    public static final int material_slider_range_end = 2131820871;
    public static final int material_slider_range_start = 2131820872;
    public static final int material_timepicker_am = 2131820873;
    public static final int material_timepicker_clock_mode_description = 2131820874;
    public static final int material_timepicker_hour = 2131820875;
    public static final int material_timepicker_minute = 2131820876;
    public static final int material_timepicker_pm = 2131820877;
    public static final int material_timepicker_select_time = 2131820878;
    public static final int material_timepicker_text_input_mode_description = 2131820879;
    /**
     * The mtrl_ entries form the longest run in the class: 35 names on consecutive values
     * 2131820909 through 2131820943, in the same order as the numbers.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820909;
    public static final int mtrl_chip_close_icon_content_description = 2131820910;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820911;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820912;
    public static final int mtrl_picker_a11y_next_month = 2131820913;
    public static final int mtrl_picker_a11y_prev_month = 2131820914;
    public static final int mtrl_picker_announce_current_selection = 2131820915;
    public static final int mtrl_picker_cancel = 2131820916;
    public static final int mtrl_picker_confirm = 2131820917;
    public static final int mtrl_picker_date_header_selected = 2131820918;
    public static final int mtrl_picker_date_header_title = 2131820919;
    public static final int mtrl_picker_date_header_unselected = 2131820920;
    public static final int mtrl_picker_day_of_week_column_header = 2131820921;
    public static final int mtrl_picker_invalid_format = 2131820922;
    public static final int mtrl_picker_invalid_format_example = 2131820923;
    public static final int mtrl_picker_invalid_format_use = 2131820924;
    public static final int mtrl_picker_invalid_range = 2131820925;
    public static final int mtrl_picker_navigate_to_year_description = 2131820926;
    public static final int mtrl_picker_out_of_range = 2131820927;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820928;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820929;
    public static final int mtrl_picker_range_header_selected = 2131820930;
    public static final int mtrl_picker_range_header_title = 2131820931;
    public static final int mtrl_picker_range_header_unselected = 2131820932;
    public static final int mtrl_picker_save = 2131820933;
    public static final int mtrl_picker_text_input_date_hint = 2131820934;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820935;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820936;
    public static final int mtrl_picker_text_input_day_abbr = 2131820937;
    public static final int mtrl_picker_text_input_month_abbr = 2131820938;
    public static final int mtrl_picker_text_input_year_abbr = 2131820939;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820940;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820941;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820942;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820943;
    /**
     * From here the values still rise with each line, but with gaps, such as the jump from
     * 2131820950 to 2131820955 between no_network and the next entry.
     */
    public static final int no_browser = 2131820949;
    public static final int no_network = 2131820950;
    public static final int no_write_external_storage_permission = 2131820955;
    /**
     * The nox_ entries take six consecutive values, 2131820963 to 2131820968.
     */
    public static final int nox_download_failed_toast = 2131820963;
    public static final int nox_guide_ok = 2131820964;
    public static final int nox_guide_text_content = 2131820965;
    public static final int nox_manual_check_sj_toast = 2131820966;
    public static final int nox_silent_az_toast = 2131820967;
    public static final int nox_start_download_toast = 2131820968;
    /**
     * password_toggle_content_description at 2131820972 is followed directly by the four
     * path_password_ entries at 2131820973 to 2131820976.
     */
    public static final int password_toggle_content_description = 2131820972;
    public static final int path_password_eye = 2131820973;
    public static final int path_password_eye_mask_strike_through = 2131820974;
    public static final int path_password_eye_mask_visible = 2131820975;
    public static final int path_password_strike_through = 2131820976;
    /**
     * permission_fail is the only permission_ string this class names. The titles that
     * PermissionDialogFragment formats come from PermissionStringResources, which holds this same
     * value, 2131820989.
     */
    public static final int permission_fail = 2131820989;
    public static final int search_menu_title = 2131821111;
    public static final int status_bar_notification_info_overflow = 2131821152;
    /**
     * The last entry, 2131821154, is the largest value in this class, so the list stays sorted by
     * value from the first line to the last.
     */
    public static final int store_no_more = 2131821154;
}
