package app.download.manager;

public final class ResourceStrings {
    public static final int download_no_application_title = com.ai.app.R.string.download_no_application_title;
}
