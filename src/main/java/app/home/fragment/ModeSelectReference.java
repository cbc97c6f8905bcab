package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import core.app.model.StyleItem;
import common.util.codec.StringDecoder;

public final class ModeSelectReference extends FunctionReferenceImpl implements Function1 {
    public ModeSelectReference(Object receiver) {
        super(1, receiver, HomeFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onModeSelected((StyleItem) obj);
        return Unit.INSTANCE;
    }

    public final void onModeSelected(StyleItem item) {
        HomeFragment.access$selectMode((HomeFragment) this.receiver, item);
    }
}
