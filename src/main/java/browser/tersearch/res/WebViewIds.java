package browser.tersearch.res;

public final class WebViewIds {
    public static final int error_retry_view = 2131296606;

    public static final int fly_star = 2131296666;

    public static final int lite_webview = 2131297392;

    public static final int progress_bar = 2131297589;
    public static final int progress_indicator = 2131297593;

    public static final int search_web_permission_layout;
    public static final int search_web_permission_cancel;
    public static final int search_web_permission_confirm;
    public static final int search_web_permission_desc;
    public static final int search_web_permission_title;

    static {
        search_web_permission_cancel = 2131297752;
        search_web_permission_confirm = 2131297753;
        search_web_permission_desc = 2131297754;
        search_web_permission_layout = 2131297755;
        search_web_permission_title = 2131297756;
    }
}
