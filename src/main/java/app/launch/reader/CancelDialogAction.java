package app.launch.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.common.ui.dialog.ConfirmDialog;

public final class CancelDialogAction extends Lambda implements Function1 {
    public static final CancelDialogAction INSTANCE = new CancelDialogAction();

    // 关闭对话框
    public final void cancelRequest(ConfirmDialog dialog) {
        dialog.cancel();
    }

    @Override
    public Object invoke(Object p1) {
        this.cancelRequest((ConfirmDialog) p1);
        return Unit.INSTANCE;
    }

    public CancelDialogAction() {
        super(1);
    }
}
