/*
 * Writes the paging fields of a wallpaper-list request into the JSONObject it is given, adding
 * classifyId only when it is not -1. fetchWallpapers creates one per call, and invoke casts its
 * argument and returns Unit.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class OptionalClassifyParams extends Lambda<Object> implements Function1<Object, Object> {
    public final int num;
    public final long startFrom;
    public final int classifyId;

    public OptionalClassifyParams(int num, long startFrom, int classifyId) {
        super(1);
        this.num = num;
        this.startFrom = startFrom;
        this.classifyId = classifyId;
    }

    public final void putOptionalParams(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            it.put("num", num);
            it.put("startFrom", startFrom);
            // -1 is the default from loadWallpapers$default, so a call without a category sends no
            // classifyId field at all.
            if (classifyId != -1) {
                it.put("classifyId", classifyId);
            }
        } catch (Throwable undeclared) {
            // put can throw the checked JSONException, which passes up unchanged through rethrow$.
            throw rethrow$(undeclared);
        }

    }

    @Override
    public Object invoke(Object p1) {
        this.putOptionalParams((JSONObject) p1);
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
