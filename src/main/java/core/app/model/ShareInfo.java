package core.app.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

// What a share card shows: the picture's details and its author (SharePictureActivity hands it to PreviewFragment).
public final class ShareInfo implements Serializable {
    public final ShareDetail detail;
    public final String author;

    public ShareInfo(ShareDetail detail, String author) {
        this.detail = detail;
        this.author = author;
    }

    // The decompiled callers' form (Kotlin's defaults constructor): a third setting, left at its default by
    // every caller (mask 4) and read by none, is not kept.
    public ShareInfo(ShareDetail detail, String author, int third, int mask, DefaultConstructorMarker marker) {
        this(detail, author);
    }

    public final ShareDetail getDetail() {
        return this.detail;
    }

    public final String getAuthor() {
        return this.author;
    }
}
