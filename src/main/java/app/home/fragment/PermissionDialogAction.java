package app.home.fragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import client.main.ui.vip.DetailNavigator;
import common.util.codec.StringDecoder;

public final class PermissionDialogAction implements Function0 {
    public final FragmentActivity activity;

    public PermissionDialogAction(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public Object invoke() {
        openDetail();
        return Unit.INSTANCE;
    }

    public void openDetail() {
        String from = StringDecoder.decode("");
        DetailNavigator.startDetailForResult$default(this.activity, StringDecoder.decode(""), from, 1001, false, true, false, 16, null);
    }
}
