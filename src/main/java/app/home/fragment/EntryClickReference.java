package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import client.common.model.CategoryPage;
import common.util.codec.StringDecoder;

public final class EntryClickReference extends FunctionReferenceImpl implements Function1 {
    public EntryClickReference(Object receiver) {
        super(1, receiver, HomeFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onEntryClicked((CategoryPage) obj);
        return Unit.INSTANCE;
    }

    public final void onEntryClicked(CategoryPage item) {
        ((HomeFragment) this.receiver).handleEntryClick(item);
    }
}
