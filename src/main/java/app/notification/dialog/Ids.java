/*
 * Holds int constants that NotificationDialogHelper passes as view ids when it fills its default
 * heads-up RemoteViews layout: img_icon_hide receives the small icon, while tv_title_normal and
 * tv_content_normal receive the title and text. The other constants are plain values for whatever
 * code reads them. Every member is a public static final int, and the class has no methods or
 * state beyond these fields.
 */
package app.notification.dialog;

/**
 * The class is final and declares no constructor, so it gets the implicit public no-argument
 * constructor; its fields are reached through the class name, as in Ids.tv_title_normal, and an
 * instance adds nothing.
 */
public final class Ids {

    /**
     * A field with an inline literal is a compile-time constant, so javac copies its value into
     * each class that reads it; after changing a value here, every class that uses it must be
     * recompiled, or it keeps the old number.
     */
    public static final int action0 = 2131296305;

    public static final int action_bar = 2131296309;

    public static final int action_bar_activity_content = 2131296310;

    public static final int action_bar_container = 2131296311;

    public static final int action_bar_root = 2131296312;

    public static final int action_bar_spinner = 2131296313;

    public static final int action_bar_subtitle = 2131296314;

    public static final int action_bar_title = 2131296315;

    public static final int action_container = 2131296317;

    public static final int action_context_bar = 2131296318;

    public static final int action_divider = 2131296319;

    public static final int action_image = 2131296320;

    public static final int action_menu_divider = 2131296321;

    public static final int action_menu_presenter = 2131296322;

    public static final int action_mode_bar = 2131296323;

    public static final int action_mode_bar_stub = 2131296324;

    public static final int action_mode_close_button = 2131296325;

    public static final int action_text = 2131296326;

    public static final int actions = 2131296328;

    public static final int activity_chooser_view_content = 2131296329;

    public static final int add = 2131296334;

    public static final int alertTitle = 2131296343;

    public static final int async = 2131296366;

    public static final int blocking = 2131296400;

    public static final int buttonPanel = 2131296426;

    public static final int cancel_action = 2131296433;

    public static final int checkbox = 2131296449;

    public static final int chronometer = 2131296458;

    public static final int contentPanel = 2131296486;

    public static final int custom = 2131296513;

    public static final int customPanel = 2131296514;

    public static final int decor_content_parent = 2131296524;

    public static final int default_activity_button = 2131296526;

    public static final int edit_query = 2131296580;

    public static final int end_padder = 2131296595;

    public static final int expand_activities_button = 2131296634;

    public static final int expanded_menu = 2131296636;

    public static final int forever = 2131296677;

    public static final int home = 2131296714;

    public static final int icon = 2131296727;

    public static final int icon_group = 2131296729;

    public static final int image = 2131296734;

    /**
     * This is declared blank final and assigned in the static block below, so it is not a
     * compile-time constant: readers fetch it at run time once Ids is initialised, and it cannot
     * serve as a case label in a switch.
     */
    public static final int img_icon_hide;

    public static final int info = 2131296762;

    public static final int italic = 2131296773;

    public static final int line1 = 2131297386;

    public static final int line3 = 2131297387;

    public static final int listMode = 2131297389;

    public static final int list_item = 2131297390;

    public static final int media_actions = 2131297450;

    public static final int message = 2131297453;

    public static final int multiply = 2131297497;

    public static final int none = 2131297509;

    public static final int normal = 2131297510;

    public static final int notification_background = 2131297512;

    public static final int notification_main_column = 2131297517;

    public static final int notification_main_column_container = 2131297518;

    public static final int parentPanel = 2131297541;

    public static final int progress_circular = 2131297591;

    public static final int progress_horizontal = 2131297592;

    public static final int radio = 2131297668;

    public static final int right_icon = 2131297694;

    public static final int right_side = 2131297695;

    public static final int screen = 2131297736;

    public static final int scrollIndicatorDown = 2131297738;

    public static final int scrollIndicatorUp = 2131297739;

    public static final int scrollView = 2131297740;

    public static final int search_badge = 2131297742;

    public static final int search_bar = 2131297743;

    public static final int search_button = 2131297744;

    public static final int search_close_btn = 2131297745;

    public static final int search_edit_frame = 2131297746;

    public static final int search_go_btn = 2131297747;

    public static final int search_mag_icon = 2131297748;

    public static final int search_plate = 2131297749;

    public static final int search_src_text = 2131297750;

    public static final int search_voice_btn = 2131297751;

    public static final int select_dialog_listview = 2131297758;

    public static final int shortcut = 2131297779;

    public static final int spacer = 2131297805;

    public static final int split_action_bar = 2131297811;

    public static final int src_atop = 2131297826;

    public static final int src_in = 2131297827;

    public static final int src_over = 2131297828;

    public static final int status_bar_latest_event_content = 2131297841;

    public static final int submenuarrow = 2131297849;

    public static final int submit_area = 2131297850;

    public static final int tabMode = 2131297864;

    public static final int text = 2131297885;

    public static final int text2 = 2131297886;

    public static final int textSpacerNoButtons = 2131297888;

    public static final int textSpacerNoTitle = 2131297889;

    public static final int time = 2131297910;

    public static final int title = 2131297916;

    public static final int titleDividerNoCustom = 2131297917;

    public static final int title_template = 2131297924;

    public static final int topPanel = 2131297943;

    public static final int uniform = 2131298102;

    public static final int up = 2131298104;

    public static final int wrap_content = 2131298163;

    /**
     * This is also a blank final set in the static block; that block must assign it exactly once,
     * or compilation fails.
     */
    public static final int tv_content_normal;

    public static final int tv_title_normal;

    static {
        // Runs once when the class is first initialised, before any reader can see the three blank
        // finals; createDefaultHeadsUp uses these values to address the icon, title and content
        // views of its layout.
        img_icon_hide = 2131296754;
        tv_content_normal = 2131298016;
        tv_title_normal = 2131298088;
    }

}
