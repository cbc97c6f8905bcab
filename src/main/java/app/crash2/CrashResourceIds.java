package app.crash2;

public final class CrashResourceIds {

    public static final int status_bar_notification_info_overflow = 2131821152;
    public static final int cr_btn_cancel = 2131820684;
    public static final int cr_btn_detail = 2131820685;
    public static final int cr_btn_nostart = 2131820686;
    public static final int cr_btn_start = 2131820687;
    public static final int cr_btn_upload = 2131820688;
    public static final int cr_btn_upload_new = 2131820689;
    public static final int cr_first_content = 2131820690;
    public static final int cr_first_title = 2131820691;
    public static final int cr_title = 2131820692;
    public static final int cr_upload_description = 2131820693;
    public static final int cr_upload_error = 2131820694;
    public static final int cr_upload_ok = 2131820695;
    public static final int cr_upload_progress = 2131820696;
    public static final int crash_button_hide = 2131820697;

}
