package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentActivity;

import app.ui.emoji.ContentItem;
import app.ui.emoji.ShareAdGate;

public final class PromptFragment$LoginCheckCallback implements Function0 {
    public final FragmentActivity activity;
    public final PromptFragment fragment;

    public PromptFragment$LoginCheckCallback(FragmentActivity activity, PromptFragment promptFragment) {
        this.activity = activity;
        this.fragment = promptFragment;
    }

    public void run() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                ContentItem.showMessage(this.activity, 2131820945);
            } else {
                PromptFragment.onLoginConfirmed(this.fragment);
            }
        }
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
