package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import platform.common.model.RecentItem;
import common.util.codec.StringDecoder;

public final class FilterClickReference extends FunctionReferenceImpl implements Function1 {
    public FilterClickReference(Object receiver) {
        super(1, receiver, HomeFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onFilterClicked((RecentItem) obj);
        return Unit.INSTANCE;
    }

    public final void onFilterClicked(RecentItem item) {
        HomeFragment.access$onFilterClick((HomeFragment) this.receiver, item);
    }
}
