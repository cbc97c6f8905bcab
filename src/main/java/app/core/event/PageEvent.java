package app.core.event;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.cynodex.base.net.ApiResult;
import client.common.model.WallpaperBean;

/**
 * Posted on EventBus when the list of my works changed: the page result (when paged) or the items, and
 * whether the change came from a finished creation.
 */
public final class PageEvent {
    public final ApiResult<WallpaperBean> result;
    public final List<WallpaperBean> items;
    public final boolean fromCreation;

    public PageEvent(ApiResult<WallpaperBean> result, List<WallpaperBean> items, boolean fromCreation) {
        this.result = result;
        this.items = items;
        this.fromCreation = fromCreation;
    }

    // Kotlin's default-argument form: each bit of mask leaves that argument at its default (null, false).
    public PageEvent(ApiResult<WallpaperBean> result, List<WallpaperBean> items, boolean fromCreation, int mask,
                     DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : result, (mask & 2) != 0 ? null : items, (mask & 4) == 0 && fromCreation);
    }
}
