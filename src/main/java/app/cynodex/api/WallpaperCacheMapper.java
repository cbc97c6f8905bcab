/*
 * Maps a wallpaper-list API response into one flat list of wallpapers across all categories. When
 * startFrom is 0, it first saves the raw JSON under the classifyId cache file. fetchWallpapers
 * creates it, and the saved file is the same one ClassifyCacheMapper writes and loadWallpaperCache
 * reads.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.cynodex.base.net.ApiResult;
import client.common.model.ExtraInfo;

public final class WallpaperCacheMapper extends Lambda<ApiResult<ExtraInfo>> implements Function1<Object, ApiResult<ExtraInfo>> {
    public final long startFrom;
    public final int classifyId;

    public WallpaperCacheMapper(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final ApiResult<ExtraInfo> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (this.startFrom == 0L) {
            TagRepository repository = TagRepository.INSTANCE;
            if (it instanceof JSONObject) {
                TagRepository.access$saveNewTagCache(repository, (JSONObject) it, this.classifyId);
            }
        }

        return TagRepository.access$parseWallpapers(TagRepository.INSTANCE, it);
    }
}
