package app.share;

public final class StringRes {
    public static final int invite_friend_no_app = 2131820810;
    public static final int invite_sms_send = 2131820811;
    public static final int invite_sms_title = 2131820812;
    public static final int share = 2131821128;
    public static final int share_with = 2131821138;
    public static final int sms_no_select_contact = 2131821142;
    public static final int status_bar_notification_info_overflow = 2131821152;
}
