/*
 * Shows a VIP dialog with an image or a Lottie animation above a vertical single-column list.
 * initSubviews chooses by getPayId(): a non-null value is loaded by Glide into ivDrawResult, and
 * otherwise the same Lottie assets as the horizontal dialog are played in lottieView.
 * findCachedView memoizes lookups in viewCache3, which onDestroyView clears.
 */
package mobile.client.module.vip.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;
import java.util.Map;

import app.voice.LoadingAnimationView;

import common.util.codec.StringDecoder;
import mobile.client.R;
import client.common.config.values.ConfigValues;

/**
 * 上 图片或Lottie + 下单列弹窗
 */
public final class ImageOrLottieFragment extends VipDialog {

    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();


    @Override
    public void initSubviews() {
        // getPayId() serves as the Glide load source, so a non-null value means the image is shown
        // and the animation view is left untouched.
        if (getPayId() != null) {
            ImageView ivDrawResult = (ImageView) findCachedView(R.id.ivDrawResult);
            if (ivDrawResult != null) {
                // 使用Glide加载图片
                Glide.with(ivDrawResult)
                        .load(getPayId())
                        .into(ivDrawResult);
            }
        } else {
            LoadingAnimationView lottieView = (LoadingAnimationView) findCachedView(R.id.lottieView);
            if (lottieView != null) {
                lottieView.setImageAssetsFolder(StringDecoder.decode("AhkWBwIAQQALA0QMAxcFFhg="));
                lottieView.setAnimation(StringDecoder.decode("AhkWBwIAQQALA0QBDwIDXQEWARg="));
                // The check avoids restarting an animation that is already playing.
                if (!lottieView.isAnimating()) {
                    lottieView.playAnimation();
                }
            }
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public String getBenefitsText() {
        return ConfigValues.getResourceStringOverride(2131820782);
    }

    @Override
    public View findCachedView(int id) {
        View view = viewCache3.get(id);
        if (view == null) {
            // Before the fragment has a view this returns null and stores nothing.
            View content = getView();
            if (content != null) {
                view = content.findViewById(id);
                if (view != null) {
                    viewCache3.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        viewCache3.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that cached views of the destroyed layout are dropped before any new
        // view exists.
        clearViewCache();
    }
}
