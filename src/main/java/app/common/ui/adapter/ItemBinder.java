package app.common.ui.adapter;

/**
 * Item 绑定器.
 */
public abstract class ItemBinder<Model> {
    /**
     * Subclasses fill the holder from the model. The layout they return also serves as the view
     * type.
     */
    public abstract void onBind(Model model, ItemViewHolder viewHolder);
    public abstract int getLayoutRes();

    public void bind(int itemIndex, Model model, ItemViewHolder viewHolder) {
        onBind(model, viewHolder);

    }

    /**
     * By default every model of one binder shares a single view type, which is its layout
     * resource.
     */
    public int getItemViewType(Model model) {
        return getLayoutRes();
    }
}
