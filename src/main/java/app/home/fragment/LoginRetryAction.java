package app.home.fragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.emoji.ShareAdGate;
import app.ui.emoji.ContentItem;

public final class LoginRetryAction implements Function0 {
    public final FragmentActivity activity;
    public final HomeFragment fragment;

    public LoginRetryAction(FragmentActivity fragmentActivity, HomeFragment homeFragment) {
        this.activity = fragmentActivity;
        this.fragment = homeFragment;
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    public void retry() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                ContentItem.showMessage(this.activity, 2131820945);
                return;
            }
            HomeFragment.access$ensureLoggedIn(this.fragment);
        }
    }
}
