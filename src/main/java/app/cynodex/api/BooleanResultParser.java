/*
 * Turns any non-null response payload into Boolean.TRUE without reading it, so deleteWallpaper
 * reports success whenever parsing is reached. A null payload fails the Kotlin null check.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanResultParser extends Lambda<Boolean> implements Function1<Object, Boolean> {

    public static final BooleanResultParser INSTANCE = new BooleanResultParser();

    public BooleanResultParser() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        return Boolean.TRUE;
    }
}
