package app.crash2;

public final class LayoutResourceIds {

    public static final int layout_fragment_privacy = 2131493204;
    public static final int notification_action = 2131493273;
    public static final int notification_action_tombstone = 2131493274;
    public static final int notification_media_action = 2131493276;
    public static final int notification_media_cancel_action = 2131493277;
    public static final int notification_template_big_media = 2131493278;
    public static final int notification_template_big_media_custom = 2131493279;
    public static final int notification_template_big_media_narrow = 2131493280;
    public static final int notification_template_big_media_narrow_custom = 2131493281;
    public static final int notification_template_custom_big = 2131493282;
    public static final int notification_template_icon_group = 2131493283;
    public static final int notification_template_lines_media = 2131493284;
    public static final int notification_template_media = 2131493285;
    public static final int notification_template_media_custom = 2131493286;
    public static final int notification_template_part_chronometer = 2131493287;
    public static final int notification_template_part_time = 2131493288;

}
