package browser.tersearch.res;

public final class StringIds {
    public static final int cancel;

    public static final int choose_upload_toast = 2131820670;

    public static final int err_refresh = 2131820725;

    public static final int common_accept;
    public static final int common_decline;

    public static final int common_no;
    public static final int common_yes;

    public static final int ok;

    public static final int ssl_dialog_error_title;
    public static final int ssl_dialog_error_message;

    public static final int geolocation_permissions_prompt_message;
    public static final int geolocation_permissions_prompt_dont_share;
    public static final int geolocation_permissions_prompt_share;

    public static final int resource_protected_media_id;
    public static final int resource_audio_capture;
    public static final int resource_video_capture;

    public static final int uploads_disabled_toast;

    static {
        cancel = 2131820660;
        common_accept = 2131820676;
        common_decline = 2131820677;
        common_no = 2131820678;
        common_yes = 2131820679;
        geolocation_permissions_prompt_dont_share = 2131820787;
        geolocation_permissions_prompt_message = 2131820788;
        geolocation_permissions_prompt_share = 2131820789;
        ok = 2131820970;
        resource_audio_capture = 2131821104;
        resource_protected_media_id = 2131821105;
        resource_video_capture = 2131821106;
        ssl_dialog_error_message = 2131821148;
        ssl_dialog_error_title = 2131821149;
        uploads_disabled_toast = 2131821263;
    }
}
