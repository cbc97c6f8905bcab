/*
 * Shows a VIP dialog whose goods run in a horizontal list under a Lottie animation. initSubviews
 * points the animation view at its asset folder and file and starts playback. The list shape comes
 * from createLayoutManager and createItemDecoration. findCachedView memoizes findViewById results
 * in viewCache2, which onDestroyView clears so that views from a destroyed layout are not handed
 * out again.
 */
package mobile.client.module.vip.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.voice.LoadingAnimationView;

import common.util.codec.StringDecoder;
import mobile.client.R;
import client.common.config.values.ConfigValues;
import app.main.common.display.DensityUtils;

/**
 * 横向滚动的 Lottie 动画弹窗
 */
public final class HorizontalLottieFragment extends VipDialog {

    /**
     * Maps a view id to its found view; only successful lookups are stored, so an id that was not
     * found is searched again on the next call.
     */
    public Map<Integer, View> viewCache2 = new LinkedHashMap<>();


    @Override
    public void initSubviews() {
        LoadingAnimationView lottieView = (LoadingAnimationView) findCachedView(R.id.lottieView);
        if (lottieView != null) {
            lottieView.setImageAssetsFolder(StringDecoder.decode("AhkWBwIAQQALA0QMAxcFFhg="));
            lottieView.setAnimation(StringDecoder.decode("AhkWBwIAQQALA0QBDwIDXQEWARg="));
            // The isAnimating check keeps a second initSubviews call from restarting playback that
            // is already running.
            if (!lottieView.isAnimating()) {
                lottieView.playAnimation();
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public String getBenefitsText() {
        return ConfigValues.getResourceString(2131821112);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example with five items: position 0 gets 15dp left and 5dp right, position 4
                // gets 5dp left and 15dp right, and positions 1 to 3 get 7.5dp on each side. A
                // single item matches position 0 first, so it gets 15dp and 5dp.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    // 第一个项左侧有间距
                    outRect.left = DensityUtils.dp2px(getContext(), 15f);
                    outRect.right = DensityUtils.dp2px(getContext(), 5f);
                } else if (position == getGoodsAdapter().getItemCount() - 1) {
                    // 最后一个项右侧有间距
                    outRect.left = DensityUtils.dp2px(getContext(), 5f);
                    outRect.right = DensityUtils.dp2px(getContext(), 15f);
                } else {
                    // 其他项左右有间距
                    outRect.left = DensityUtils.dp2px(getContext(), 7.5f);
                    outRect.right = DensityUtils.dp2px(getContext(), 7.5f);
                }
            }
        };
    }

    @Override
    public View findCachedView(int id) {
        View view = viewCache2.get(id);
        if (view == null) {
            // With no fragment view yet, the method returns null and caches nothing.
            View content = getView();
            if (content != null) {
                view = content.findViewById(id);
                if (view != null) {
                    viewCache2.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache2.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops cached views of the old layout, so a recreated view is
        // searched afresh.
        clearViewCache();
    }
}
