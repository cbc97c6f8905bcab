/*
 * Loads wallpaper categories and their wallpapers from the API and keeps each response as a JSON
 * file, with a SharedPreferences timestamp for each file. A request made within an hour of the
 * last save can then be answered from disk. Each load method chooses between cache and network,
 * and each network call goes through ApiRequestExecutor.request with a params function and a
 * mapper function; the mappers write the cache before they parse. The tag list uses one file and
 * one time key. Each category has its own file and time key named by classifyId, which the
 * category-page path and the flat-wallpaper path both read and write.
 */
package app.cynodex.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.ApiException;
import app.cynodex.base.net.ApiRequestExecutor;
import app.cynodex.base.net.ApiResult;
import client.wallpaper.common.storage.FileCache;
import client.common.config.host.HostUrls;
import client.common.model.CategoryPage;
import client.common.model.ExtraInfo;
import client.common.model.TagInfo;

public final class TagRepository {
    /**
     * Single instance that the mapper classes reach back into through INSTANCE.
     */
    public static final TagRepository INSTANCE = new TagRepository();

    /**
     * Filled on the first prefs() call by running SharedPrefsProvider. Kotlin's default lazy is
     * synchronized, so the preferences are looked up once.
     */
    public static final Lazy prefsLazy = LazyKt.lazy(SharedPrefsProvider.INSTANCE);

    public final String buildUrl(String path) {
        String host = HostUrls.getApiHost();
        // Adds a slash only when the host lacks a trailing one: host "h" with path
        // "v1/wallpaper/list" gives "h/v1/wallpaper/list", and host "h/" gives the same.
        return host + (StringsKt.endsWith(host, "/", false) ? "" : "/") + path;
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public static ApiResult loadWallpapers$default(TagRepository repository, long startFrom, int num, int classifyId, boolean refresh, int mask, Object marker) {
        // Bits map as 1 startFrom, 2 num, 4 classifyId and 8 refresh. For example, mask 6 keeps
        // the given startFrom and refresh but sets num to 15 and classifyId to -1.
        if ((mask & 1) != 0) {
            startFrom = 0L;
        }

        if ((mask & 2) != 0) {
            num = 15;
        }

        if ((mask & 4) != 0) {
            classifyId = -1;
        }

        if ((mask & 8) != 0) {
            refresh = false;
        }

        return repository.loadWallpapers(startFrom, num, classifyId, refresh);
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public static ApiResult loadClassifiedWallpapers$default(TagRepository repository, int classifyId, long startFrom, int num, boolean refresh, int mask, Object marker) {
        // classifyId has no default, so bit 1 is never checked. For example, mask 14 gives
        // startFrom 0, num 10 and refresh false.
        if ((mask & 2) != 0) {
            startFrom = 0L;
        }

        if ((mask & 4) != 0) {
            num = 10;
        }

        if ((mask & 8) != 0) {
            refresh = false;
        }

        return repository.loadClassifiedWallpapers(classifyId, startFrom, num, refresh);
    }

    public final SharedPreferences prefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    public final boolean isTagListFresh() {
        // Fresh means the tag-list file was saved less than 3600000 ms, one hour, ago. With no
        // saved time the default 0 makes the list stale.
        return System.currentTimeMillis() - prefs().getLong("get_tag_list_time", 0L) < 3600000L;
    }

    public final boolean isTagRecentlyFetched(int classifyId) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // One key per category, for example get_tag_new_time_7 for classifyId 7. saveNewTagCache
        // writes the same key.
        String key = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        return System.currentTimeMillis() - prefs().getLong(key, 0L) < 3600000L;
    }

    public final ApiResult<TagInfo> getTagList(Set<Integer> createIds) throws ApiException {
        Intrinsics.checkNotNullParameter(createIds, "createIds");
        // The cache is read before any refresh so it can stand in if the fetch fails.
        ApiResult cached = loadTagListCache(createIds);
        if (!this.isTagListFresh() || cached == null) {
            try {
                ApiResult fresh = fetchTagList(createIds);
                // A fetched list replaces only a missing cache. When a cache exists, the cached
                // list is returned, and the fetch only rewrites the cache file through
                // TagSetFilter, so the new list shows on a later call.
                if (cached == null) {
                    cached = fresh;
                }
            } catch (Exception e) {
                // A failed refresh keeps the stale cached list when there is one.
                if (cached == null) {
                    throw e;
                }
            }
        }

        return cached;
    }

    public final ApiResult<TagInfo> loadTagListCache(Set<Integer> createIds) {
        // A missing or blank file gives null.
        String json = FileCache.read(SdkFacade.getApplication(), "tag_list_cache_file.json", 10485760L);
        try {
            if (json != null && !StringsKt.isBlank(json)) {
                return parseTagList(new JSONObject(json), createIds);
            }
        } catch (Exception e) {
            // A file that fails to parse is deleted, so later calls fetch again instead of failing
            // on it; this call still returns null.
            FileCache.delete(SdkFacade.getApplication(), "tag_list_cache_file.json");
        }

        return null;
    }

    public final ApiResult<TagInfo> fetchTagList(Set<Integer> createIds) throws ApiException {
        Intrinsics.checkNotNullParameter(createIds, "createIds");
        String url = this.buildUrl("v1/wallpaper/classify/list");
        NoOpParams params = NoOpParams.INSTANCE;
        // NoOpParams adds no request fields. TagSetFilter saves the raw response and then parses
        // it without the createIds entries.
        return ApiRequestExecutor.request(url, params, new TagSetFilter(createIds));
    }

    public final void saveTagListCache(JSONObject it) {
        // An object with no keys is not saved and the time is not touched, so the previous cache
        // and its freshness stay.
        if (it.length() > 0) {
            FileCache.write(SdkFacade.getApplication(), it.toString(), "tag_list_cache_file.json");
            prefs().edit().putLong("get_tag_list_time", System.currentTimeMillis()).apply();
        }
    }

    public final ApiResult<TagInfo> parseTagList(Object json, Set<Integer> createIds) {
        ApiResult result = new ApiResult();
        // Input that is not a JSONObject gives a result with no list set.
        if (json instanceof JSONObject) {
            JSONArray arr = ((JSONObject) json).optJSONArray("classifyList");
            ArrayList list = new ArrayList();
            int size = arr != null ? arr.length() : 0;

            for (int i = 0; i < size; ++i) {
                JSONObject item = arr != null ? arr.optJSONObject(i) : null;
                if (item != null) {
                    int id = item.optInt("classifyId");
                    // Entries whose id is in createIds are dropped. A missing classifyId reads as
                    // 0, so such an entry is dropped whenever createIds holds 0. Entries that are
                    // not objects are skipped.
                    if (!createIds.contains(id)) {
                        String tagName = item.optString("classifyName");
                        Intrinsics.checkNotNullExpressionValue(tagName, "tagName");
                        list.add(new TagInfo(id, tagName, 0, false, 8, null));
                    }
                }
            }

            result.setList(list);
        }

        return result;
    }

    public final ApiResult<CategoryPage> loadClassifiedWallpapers(int classifyId, long startFrom, int num, boolean refresh) {
        try {
            // The cache is used only for a first page, without refresh, within an hour of the last
            // save. A cache miss returns null rather than going to the network. Checked exceptions
            // pass up through rethrow$.
            return !refresh && this.isTagRecentlyFetched(classifyId) && startFrom == 0L ? (ApiResult) this.loadNewTagCache(classifyId) : (ApiResult) this.fetchClassifiedWallpapers(startFrom, num, classifyId);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public final ApiResult<CategoryPage> loadNewTagCache(int classifyId) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Same file name that saveNewTagCache writes and loadWallpaperCache reads.
        String filename = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
        Intrinsics.checkNotNullExpressionValue(filename, "format(format, *args)");
        String cache = FileCache.read(SdkFacade.getApplication(), filename, 10485760L);
        try {
            if (cache != null && !StringsKt.isBlank(cache)) {
                return this.parseTagsWithWallpapers(new JSONObject(cache));
            }
        } catch (Exception e) {
            // An unreadable cache file counts as a cache miss.
        }

        return null;
    }

    public final void saveNewTagCache(JSONObject it, int classifyId) {
        // Counts the categories in the response, so the write below happens only when there is at
        // least one.
        JSONArray classifyList = it.optJSONArray("classifyList");
        int count = classifyList != null ? classifyList.length() : 0;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String filename = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
        Intrinsics.checkNotNullExpressionValue(filename, "format(format, *args)");
        // An empty page leaves the old file and time in place, so the old cache keeps serving
        // until its hour passes.
        if (count > 0) {
            FileCache.write(SdkFacade.getApplication(), it.toString(), filename);
            StringCompanionObject keyStringCompanion = StringCompanionObject.INSTANCE;
            String prefKey = String.format("get_tag_new_time_%s", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
            Intrinsics.checkNotNullExpressionValue(prefKey, "format(format, *args)");

            prefs().edit().putLong(prefKey, System.currentTimeMillis()).apply();
        }

    }

    public final ApiResult<CategoryPage> fetchClassifiedWallpapers(long startFrom, int num, int classifyId) throws ApiException {
        String url = this.buildUrl("v1/wallpaper/list");
        // WallpaperListParams always sends classifyId. ClassifyCacheMapper saves the response only
        // when startFrom is 0.
        WallpaperListParams params = new WallpaperListParams(num, startFrom, classifyId);
        return ApiRequestExecutor.request(url, params, new ClassifyCacheMapper(startFrom, classifyId));
    }

    public final ApiResult<CategoryPage> parseTagsWithWallpapers(Object json) {
        Intrinsics.checkNotNullParameter(json, "json");
        ApiResult result = new ApiResult();
        if (json instanceof JSONObject) {
            JSONArray arr = ((JSONObject) json).optJSONArray("classifyList");
            ArrayList categories = new ArrayList();
            int size = arr == null ? 0 : arr.length();
            // The count is the number of categories, not wallpapers.
            result.setCount(size);

            for (int i = 0; i < size; ++i) {
                JSONObject wpArr = arr != null ? arr.optJSONObject(i) : null;
                JSONArray wpList = wpArr != null ? wpArr.optJSONArray("wallpaperVos") : null;
                JSONObject idObj = arr != null ? arr.optJSONObject(i) : null;
                int classifyId = idObj != null ? idObj.optInt("classifyId") : 0;
                JSONObject nameObj = arr != null ? arr.optJSONObject(i) : null;
                String classifyName = nameObj != null ? nameObj.optString("classifyName") : null;
                // Null only when the entry is not an object. Such an entry still yields a page
                // with classifyId 0, an empty name, and describe, banner and icon of null.
                if (classifyName == null) {
                    classifyName = "";
                }

                CategoryPage category = new CategoryPage();
                category.setClassifyId(classifyId);
                category.setClassifyName(classifyName);
                JSONObject desc = arr != null ? arr.optJSONObject(i) : null;
                // org.json's optString gives "" for a missing key, so only an entry that is not an
                // object leaves these fields null.
                category.setDescribe(desc != null ? desc.optString("describe") : null);
                JSONObject banner = arr != null ? arr.optJSONObject(i) : null;
                category.setBanner(banner != null ? banner.optString("banner") : null);
                JSONObject icon = arr != null ? arr.optJSONObject(i) : null;
                category.setIcon(icon != null ? icon.optString("icon") : null);
                int wpCount = wpList == null ? 0 : wpList.length();

                for (int j = 0; j < wpCount; ++j) {
                    JSONObject wpItem = wpList != null ? wpList.optJSONObject(j) : null;
                    if (wpItem != null) {
                        // Each wallpaper carries its own category's id and name.
                        ExtraInfo extraInfo = new ExtraInfo(wpItem, classifyId, classifyName);
                        category.getWallpapers().add(extraInfo);
                    }
                }

                categories.add(category);
            }

            // The raw response is kept next to the parsed pages.
            result.setData(categories, (JSONObject) json);
        }

        return result;
    }

    public final ApiResult<ExtraInfo> loadWallpapers(long startFrom, int num, int classifyId, boolean refresh) {
        try {
            // Same cache rule as loadClassifiedWallpapers.
            ApiResult<ExtraInfo> result = !refresh && this.isTagRecentlyFetched(classifyId) && startFrom == 0L ? this.loadWallpaperCache(classifyId) : this.fetchWallpapers(startFrom, num, classifyId);
            // The next page starts after the wallpapers that this one gave.
            if (result != null) {
                // For example, startFrom 30 with 15 items gives 45. A cache hit always has
                // startFrom 0, so the cursor equals the item count. A null cache miss skips this
                // and returns null.
                result.setCursor(startFrom + result.getItems().size());
            }
            return result;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public final ApiResult<ExtraInfo> loadWallpaperCache(int classifyId) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String filename = String.format("tag_new_cache_file_%s.json", Arrays.copyOf(new Object[]{String.valueOf(classifyId)}, 1));
        Intrinsics.checkNotNullExpressionValue(filename, "format(format, *args)");
        String cache = FileCache.read(SdkFacade.getApplication(), filename, 10485760L);
        try {
            if (cache != null && !StringsKt.isBlank(cache)) {
                // Reads the same per-category file as loadNewTagCache but flattens it.
                return parseWallpapers(new JSONObject(cache));
            }
        } catch (Exception e) {
            // An unreadable cache file counts as a cache miss.
        }

        return null;
    }

    public final ApiResult<ExtraInfo> fetchWallpapers(long startFrom, int num, int classifyId) throws ApiException {
        String url = this.buildUrl("v1/wallpaper/list");
        // OptionalClassifyParams omits classifyId when it is -1. WallpaperCacheMapper still saves
        // such a first page under tag_new_cache_file_-1.json.
        OptionalClassifyParams params = new OptionalClassifyParams(num, startFrom, classifyId);
        return ApiRequestExecutor.request(url, params, new WallpaperCacheMapper(startFrom, classifyId));
    }

    public final ApiResult<ExtraInfo> parseWallpapers(Object json) {
        ApiResult result = new ApiResult();
        if (json instanceof JSONObject) {
            JSONArray classifyArr = ((JSONObject) json).optJSONArray("classifyList");
            ArrayList wallpapers = new ArrayList();
            int classifyCount = classifyArr == null ? 0 : classifyArr.length();
            // The count is the number of categories, while the items are every wallpaper in them.
            // For example, categories with 3 and 2 wallpapers give a count of 2 and 5 items, in
            // response order.
            result.setCount(classifyCount);

            for (int i = 0; i < classifyCount; ++i) {
                JSONObject classifyObj = classifyArr != null ? classifyArr.optJSONObject(i) : null;
                JSONArray wpArr = classifyObj != null ? classifyObj.optJSONArray("wallpaperVos") : null;
                JSONObject wpObj = classifyArr != null ? classifyArr.optJSONObject(i) : null;
                int classifyId = wpObj != null ? wpObj.optInt("classifyId") : 0;
                JSONObject classifyNameObj = classifyArr != null ? classifyArr.optJSONObject(i) : null;
                String classifyName = classifyNameObj != null ? classifyNameObj.optString("classifyName") : null;
                // Null only when the entry is not an object, which leaves its id at 0 and gives it
                // no wallpapers.
                if (classifyName == null) {
                    classifyName = "";
                }

                int wpCount = wpArr == null ? 0 : wpArr.length();

                for (int j = 0; j < wpCount; ++j) {
                    JSONObject wpItem = wpArr != null ? wpArr.optJSONObject(j) : null;
                    if (wpItem != null) {
                        ExtraInfo extraInfo = new ExtraInfo(wpItem, classifyId, classifyName);
                        wallpapers.add(extraInfo);
                    }
                }
            }

            result.setData(wallpapers, (JSONObject) json);
        }

        return result;
    }

    /**
     * Static bridges from here down let TagSetFilter and WallpaperCacheMapper call into this
     * class.
     */
    public static final ApiResult access$parseWallpapers(TagRepository repository, Object json) {
        return repository.parseWallpapers(json);
    }

    public static final void access$saveNewTagCache(TagRepository repository, JSONObject it, int classifyId) {
        repository.saveNewTagCache(it, classifyId);
    }

    public static final ApiResult access$parseTagList(TagRepository repository, Object json, Set createIds) {
        return repository.parseTagList(json, createIds);
    }

    public static final void access$saveTagListCache(TagRepository repository, JSONObject it) {
        repository.saveTagListCache(it);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
