package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import common.util.codec.StringDecoder;

public final class ItemIndexReference
extends FunctionReferenceImpl
implements Function1 {
    public ItemIndexReference(Object object) {
        super(1, object, WallpaperDetailActivity.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    public final void onIndexSelected(int n) {
        WallpaperDetailActivity.handleItemClick((WallpaperDetailActivity)this.receiver, n);
    }

    @Override
    public Object invoke(Object object) {
        this.onIndexSelected(((Number)object).intValue());
        return Unit.INSTANCE;
    }
}
