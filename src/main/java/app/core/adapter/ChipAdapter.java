/*
 * Shows a list of menu entries as tappable chips, at most one of which can be picked before
 * selection locks. onCreateViewHolder stores the parent's context, which binding and click
 * handling then use for resources and the network check. A click is acted on only while the
 * network is available and selectable is true. It then turns selectable off, records the clicked
 * position as selectedIndex, redraws every row and reports the entry to the listener. setItems or
 * resetSelection restores selectedIndex to -1 and re-enables clicks.
 */
package app.core.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.widget.ClickBinder;
import client.common.model.MenuNode;
import app.ui.emoji.ContentItem;
import net.info.NetworkUtils;

/**
 * Tags adapter
 */
public final class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipViewHolder> {

    /** ======================== 数据 ======================== */
    public ArrayList<MenuNode> items;

    /** 当前选中下标 */
    public int selectedIndex = -1;

    /** 是否允许点击 */
    public boolean selectable = true;

    /** ======================== 回调与上下文 ======================== */
    @Nullable
    public Function2<? super MenuNode, ? super Integer, Unit> onItemClick;

    /**
     * Starts with nothing selected and clicks enabled; the list is held by reference, not copied.
     */
    public ChipAdapter(ArrayList<MenuNode> items) {
        this.items = items;
        this.selectedIndex = -1;
        this.selectable = true;
    }

    public void setOnItemClickListener(@Nullable Function2<? super MenuNode, ? super Integer, Unit> listener) {
        this.onItemClick = listener;
    }

    /**
     * Replacing the list also clears the selection, so a stale index never highlights a row in the
     * new data.
     */
    public void setItems(@Nullable ArrayList<MenuNode> newItems) {
        this.items = newItems;
        resetSelection();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setSelectable(boolean enable) {
        this.selectable = enable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reading the context before any view holder has been created throws an uninitialized-property
     * exception instead of returning null.
     */
    public Context getContext() {
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    /** ======================== onCreateViewHolder / onBindViewHolder ======================== */

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every created holder overwrites the shared context, and the click handlers read it
        // later.
        setContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(2131493045, parent, false);
        return new ChipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder h, int position) {
        final MenuNode item = items.get(position);

        // 根据选中/禁用状态渲染样式
        if (position != selectedIndex) {
            // Rows that are not selected get one text colour while clicks are allowed and another
            // once selection has locked, so the user sees that the chips are inactive.
            if (selectable) {
                h.getTextView().setTextColor(getContext().getResources().getColor(2131099784));
            } else {
                h.getTextView().setTextColor(getContext().getResources().getColor(2131099774));
            }
            h.getTextView().setBackground(getContext().getResources().getDrawable(2131230901));
        } else {
            // The selected row alone gets white text and a different background.
            h.getTextView().setTextColor(getContext().getResources().getColor(com.bytedance.sdk.openadsdk.R.color.white));
            h.getTextView().setBackground(getContext().getResources().getDrawable(2131230899));
        }

        h.getTextView().setText(item.getName());

        // 网络校验 & 点击回调
        ClickBinder.INSTANCE.setOnClick(h.getTextView(), new Function1<TextView, Unit>() {
            @Override
            public Unit invoke(TextView p1) {
                // Without a network the tap only shows a message; the selection and the lock stay
                // unchanged.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ContentItem.showMessage(getContext(), 2131820945);
                    return Unit.INSTANCE;
                }

                // Clearing selectable before anything else means a second tap on any chip does
                // nothing until resetSelection or setItems runs.
                if (isSelectable()) {
                    setSelectable(false);
                    setSelectedIndex(position);
                    // All rows are redrawn, because both the newly selected row and the locked
                    // colour of every other row change.
                    notifyDataSetChanged();

                    Function2<MenuNode, Integer, Unit> listener = getOnItemClickListener();
                    if (listener != null) {
                        listener.invoke(item, position);
                    }
                }
                return Unit.INSTANCE;
            }
        });
    }

    /** ======================== 工具方法 ======================== */

    /** 重置为初始选择状态 */
    public void resetSelection() {
        // Returns to the constructor's state and redraws, so every chip shows the unselected,
        // clickable style again.
        selectedIndex = -1;
        selectable = true;
        notifyDataSetChanged();
    }

    /** 供外部读取回调 */
    @Nullable
    public Function2<MenuNode, Integer, Unit> getOnItemClickListener() {
        return (Function2<MenuNode, Integer, Unit>) onItemClick;
    }

    /** ======================== ViewHolder ======================== */

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ChipViewHolder(@NonNull View v) {
            super(v);
            textView = v.findViewById(R.id.text_view);
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
