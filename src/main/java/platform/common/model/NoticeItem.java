package platform.common.model;

// The last entry of a page list when loading failed: the message the page shows over its content, with a retry.
public final class NoticeItem {
    public final String message;

    public NoticeItem(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
