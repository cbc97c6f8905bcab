package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import platform.common.model.SourceItem;
import common.util.codec.StringDecoder;

public final class PromptFragment$OptionSelectRef extends FunctionReferenceImpl implements Function1 {
    public PromptFragment$OptionSelectRef(Object receiver) {
        super(1, receiver, PromptFragment.class, StringDecoder.decode(""), StringDecoder.decode(""), 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSelected((SourceItem) obj);
        return Unit.INSTANCE;
    }

    public final void onSelected(SourceItem option) {
        PromptFragment.onOptionSelected((PromptFragment) this.receiver, option);
    }
}
