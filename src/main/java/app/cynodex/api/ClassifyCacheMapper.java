/*
 * Maps a category-list API response into a page of categories with their wallpapers. When the
 * request was for the first page, it first saves the raw JSON as that category's cache file.
 * TagRepository.fetchClassifiedWallpapers creates it with the request's startFrom and classifyId
 * and passes it to ApiRequestExecutor.request.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import app.cynodex.base.net.ApiResult;
import client.common.model.CategoryPage;

public final class ClassifyCacheMapper extends Lambda<ApiResult<CategoryPage>> implements Function1<Object, ApiResult<CategoryPage>> {
    public final long startFrom;
    public final int classifyId;

    public ClassifyCacheMapper(long startFrom, int classifyId) {
        super(1);
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    @Override
    public final ApiResult<CategoryPage> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only first pages are saved, so the cache file that loadNewTagCache serves for startFrom
        // 0 holds a first page.
        if (this.startFrom == 0L) {
            TagRepository repository = TagRepository.INSTANCE;
            if (it instanceof JSONObject) {
                TagRepository.access$saveNewTagCache(repository, (JSONObject) it, this.classifyId);
            }
        }

        return TagRepository.INSTANCE.parseTagsWithWallpapers(it);
    }
}
