package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import platform.common.model.SourceItem;
import common.util.codec.StringDecoder;

public final class SourceSelectReference extends FunctionReferenceImpl implements Function1 {
    public SourceSelectReference(Object receiver) {
        super(1, receiver, HomeFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSourceSelected((SourceItem) obj);
        return Unit.INSTANCE;
    }

    public final void onSourceSelected(SourceItem item) {
        HomeFragment.access$selectSource((HomeFragment) this.receiver, item);
    }
}
