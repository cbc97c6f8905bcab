package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import core.app.model.StyleItem;
import common.util.codec.StringDecoder;

public final class PromptFragment$StyleSelectRef extends FunctionReferenceImpl implements Function1 {
    public PromptFragment$StyleSelectRef(Object receiver) {
        super(1, receiver, PromptFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSelected((StyleItem) obj);
        return Unit.INSTANCE;
    }

    public final void onSelected(StyleItem style) {
        PromptFragment.onStyleSelected((PromptFragment) this.receiver, style);
    }
}
