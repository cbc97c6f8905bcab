package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentActivity;

import client.main.ui.vip.DetailNavigator;
import common.util.codec.StringDecoder;

public final class PromptFragment$LoginRetryCallback implements Function0 {
    public final FragmentActivity activity;

    public PromptFragment$LoginRetryCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        DetailNavigator.startDetailForResult$default(this.activity, StringDecoder.decode(""), StringDecoder.decode(""), 1001, false, true, false, 16, null);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
