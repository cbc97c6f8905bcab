/*
 * Binds an item that shows an empty layout and runs a caller-given callback each time the bound
 * view is attached to a window. Every view this binder binds shares one listener instance, so that
 * same object can be removed and added again when a view is rebound.
 */
package app.main.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import app.R;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

public final class AttachListenerCell extends ItemBinder<Object> {
    public final Function0<Unit> callback;
    /**
     * Shared by all views bound here. Only the attach event does anything; detaching is ignored.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            getCallback().invoke();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    public AttachListenerCell(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void bind(Object holder, ItemViewHolder item) {
        // The one listener is taken off before it is added, so a recycled view runs the callback
        // once per attach.
        item.itemView.removeOnAttachStateChangeListener(attachListener);
        item.itemView.addOnAttachStateChangeListener(attachListener);
    }

    public final Function0<Unit> getCallback() {
        return callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_layout_empty;
    }
}
