/*
 * Fills a getMyWallpapers page request with the start id, page size and user id, plus a playMode
 * array that always lists 0, 1 and 2.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MyWallpapersFiller extends Lambda implements Function1 {
    public final String userId;
    public final long startFrom;
    public final int num;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }


    public MyWallpapersFiller(long startFrom, int num, String userId) {
        super(1);
        this.startFrom = startFrom;
        this.num = num;
        this.userId = userId;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("startFrom", this.startFrom);
            fillJson.put("num", this.num);
            fillJson.put("userId", this.userId);
            // Example: startFrom 0 and num 20 yield {startFrom:0, num:20, userId:...,
            // playMode:[0,1,2]}. A new array is built on each call, so no request shares a mutable
            // JSONArray.
            JSONArray playModeArray = new JSONArray();
            playModeArray.put(0).put(1).put(2);
            fillJson.put("playMode", playModeArray);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
