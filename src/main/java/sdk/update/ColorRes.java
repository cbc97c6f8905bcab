/*
 * Holds integer color identifiers as static constants. Each value except app_update_accent_color
 * is a compile-time constant that callers inline; that one is set in the static block, so it is
 * read from this class at run time.
 */
package sdk.update;

public final class ColorRes {
    public static final int app_update_accent_color;
    public static final int notification_icon_bg_color = 2131100038;
    public static final int ripple_material_light = 2131100150;
    public static final int secondary_text_default_material_light = 2131100153;
    public static final int secondary_text_default_material_dark = 2131100152;
    public static final int primary_text_default_material_dark = 2131100058;
    public static final int notification_material_background_media_default_color = 2131100039;
    public static final int notification_action_color_filter = 2131100037;

    static {
        app_update_accent_color = 2131099679;
    }
}
