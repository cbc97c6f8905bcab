/*
 * Abstract per-type row binder: bindAt ignores the index and calls bind, and the view type
 * defaults to the layout resource id.
 */
package app.common.ui.adapter;

/**
 * Item 绑定器.
 */
public abstract class ItemBinder<Model> {
    public abstract void bind(Model model, ItemViewHolder viewHolder);
    public abstract int getLayoutRes();

    public void bindAt(int itemIndex, Model model, ItemViewHolder viewHolder) {
        bind(model, viewHolder);

    }

    public int getViewType(Model model) {
        return getLayoutRes();
    }
}
