package app.crash2;

public final class NotificationResourceIds {

    public static final int action0 = 2131296305;
    public static final int action_container = 2131296317;
    public static final int action_divider = 2131296319;
    public static final int action_image = 2131296320;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296328;
    public static final int async = 2131296366;
    public static final int auto = 2131296369;
    public static final int bottom = 2131296402;
    public static final int chronometer = 2131296458;
    public static final int cr_text_view_content = 2131296502;
    public static final int cr_text_view_title = 2131296503;
    public static final int end = 2131296593;
    public static final int end_padder = 2131296595;
    public static final int forever = 2131296677;
    public static final int icon = 2131296727;
    public static final int icon_group = 2131296729;
    public static final int info = 2131296762;
    public static final int italic = 2131296773;
    public static final int line1 = 2131297386;
    public static final int line3 = 2131297387;
    public static final int left = 2131297378;
    public static final int media_actions = 2131297450;
    public static final int none = 2131297509;
    public static final int normal = 2131297510;
    public static final int notification_background = 2131297512;
    public static final int notification_main_column = 2131297517;
    public static final int notification_main_column_container = 2131297518;
    public static final int right = 2131297689;
    public static final int right_icon = 2131297694;
    public static final int right_side = 2131297695;
    public static final int standard = 2131297829;
    public static final int start = 2131297830;
    public static final int status_bar_latest_event_content = 2131297841;
    public static final int tag_transition_group = 2131297877;
    public static final int text = 2131297885;
    public static final int text2 = 2131297886;
    public static final int time = 2131297910;
    public static final int title = 2131297916;
    public static final int top = 2131297941;
    public static final int cancel_action = 2131296433;
    public static final int blocking = 2131296400;

}
