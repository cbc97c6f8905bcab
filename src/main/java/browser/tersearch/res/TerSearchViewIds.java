package browser.tersearch.res;

public final class TerSearchViewIds {

    public static final int tersearch_browser_progress_bar = 2131493349;
    public static final int tersearch_dialog_web_permission;

    public static final int tersearch_error_view = 2131493351;
    public static final int tersearch_video_loading_progress;
    public static final int tersearch_webview_component = 2131493353;

    static {
        tersearch_dialog_web_permission = 2131493350;
        tersearch_video_loading_progress = 2131493352;
    }
}
