/*
 * Writes num, startFrom and classifyId as request fields into the JSONObject it is given, for
 * fetchClassifiedWallpapers. invoke casts its argument and returns Unit.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class WallpaperListParams extends Lambda<Object> implements Function1<Object, Object> {
    public final int num;
    public final long startFrom;
    public final int classifyId;

    public WallpaperListParams(int num, long startFrom, int classifyId) {
        super(1);
        this.num = num;
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    public final void putParams(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            it.put("num", num);
            it.put("startFrom", startFrom);
            // Unlike OptionalClassifyParams, this sends classifyId even when it is -1.
            it.put("classifyId", classifyId);
        } catch (Throwable undeclared) {
            // A checked JSONException from put is thrown on as it is, without a throws clause.
            throw rethrow$(undeclared);
        }
    }

    @Override
    public Object invoke(Object p1) {
        this.putParams((JSONObject) p1);
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
