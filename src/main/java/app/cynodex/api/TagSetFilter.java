/*
 * Maps a tag-list API response into tag infos, leaving out ids in createIds, and first saves the
 * raw JSON as the tag-list cache. fetchTagList creates one with the caller's set.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cynodex.base.net.ApiResult;
import client.common.model.TagInfo;

public final class TagSetFilter extends Lambda<ApiResult<TagInfo>> implements Function1<Object, ApiResult<TagInfo>> {
    public final Set<Integer> createIds;

    public TagSetFilter(Set<Integer> createIds) {
        super(1);
        this.createIds = createIds;
    }

    @Override
    public final ApiResult<TagInfo> invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof JSONObject) {
            JSONArray classifyList = ((JSONObject) it).optJSONArray("classifyList");
            // Saved only when classifyList has entries, so an empty response leaves the previous
            // cache and its time. Parsing runs either way.
            if (classifyList != null && classifyList.length() > 0) {
                TagRepository.access$saveTagListCache(TagRepository.INSTANCE, (JSONObject) it);
            }
        }

        return TagRepository.access$parseTagList(TagRepository.INSTANCE, it, createIds);
    }
}
