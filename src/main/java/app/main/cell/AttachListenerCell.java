package app.main.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import app.R;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

/**
 * Runs the callback each time the row's view attaches to a window.
 */
public final class AttachListenerCell extends ItemBinder<Object> {
    public final Function0<Unit> callback;

    public AttachListenerCell(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void bind(Object holder, ItemViewHolder item) {
        // A listener is added on every bind and none is removed, so a recycled view can run the
        // callback more than once per attach.
        item.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                getCallback().invoke();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public final Function0<Unit> getCallback() {
        return callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_layout_empty;
    }
}
