package app.home.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import platform.common.model.RecentItem;
import common.util.codec.StringDecoder;

public final class FilterItemReference extends FunctionReferenceImpl implements Function1 {
    public FilterItemReference(Object receiver) {
        super(1, receiver, HomeFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public final Object invoke(Object item) {
        return Boolean.valueOf(HomeFragment.access$onFilterItemLongClick((HomeFragment) this.receiver, (RecentItem) item));
    }
}
