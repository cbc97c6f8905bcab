package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.common.ui.dialog.ConfirmDialog;

public final class CancelRequestAction extends Lambda implements Function1 {
    public static final CancelRequestAction INSTANCE = new CancelRequestAction();

    public CancelRequestAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        cancelDialog((ConfirmDialog) obj);
        return Unit.INSTANCE;
    }

    public final void cancelDialog(ConfirmDialog confirmDialog) {
        confirmDialog.cancel();
    }
}
