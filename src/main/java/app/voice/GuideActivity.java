package app.voice;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.storage.local.prefs.Preferences;
import app.main.adapter.GuideAdapter;
import app.main.base.BaseActivity;
import app.main.common.display.DensityUtils;
import app.main.ext.TextViewHelper;
import base.core.config.AbPlanConfigLoader;
import base.core.config.GuideConfigLoader;
import client.common.model.CreateConfig;
import client.common.model.MenuNode;
import app.main.R;
import common.util.codec.StringDecoder;
import core.base.stats.report.AnalyticsReporter;
import client.main.ui.vip.DetailNavigator;
import app.main.util.BlurUtils;
import app.main.util.ToastUtils;
import app.ui.bar.StatusBarHelper;
import app.ui.widget.ClickBinder;

public final class GuideActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public GuideAdapter guideAdapter;
    public String imagePath;
    public Bitmap loadedBitmap;
    public Bitmap blurredBitmap;
    public boolean hasExited;
    public int currentStep = 1;

    public static final GuideAdapter getGuideAdapter(GuideActivity activity) {
        return activity.guideAdapter;
    }

    public static final void showPicture(GuideActivity activity, MenuNode item) {
        activity.blurAndShowPicture(item);
    }

    public static final void loadPictureWithGlide(final GuideActivity activity, final MenuNode item) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).asBitmap().load(item.getIconUrl())
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(activity, 12.0f)))
                    .transition(new BitmapTransitionOptions().crossFade(1000))
                    .placeholder(activity.blurredBitmap == null ? activity.getResources().getDrawable(2131231041) :
                            new BitmapDrawable(activity.blurredBitmap))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            GuideAdapter adapter = GuideActivity.getGuideAdapter(activity);
                            if (adapter != null) {
                                adapter.resetSelection();
                            }
                            GuideActivity.hideLoadingStatic(activity);
                            GuideActivity.setDefaultDescription(activity);
                            ToastUtils.show(activity, 2131820737);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            GuideActivity.setImagePath(activity, item.getIconUrl());
                            GuideActivity.setLoadedBitmap(activity, bitmap);
                            GuideActivity.hideLoadingStatic(activity);
                            GuideActivity.advanceStepStatic(activity, item);
                            return false;
                        }
                    }).into((ImageView) activity.findCachedView(R.id.picture_result));
        }
    }

    public static final void exitGuideFromSkip(final GuideActivity activity) {
        activity.exitGuide();
    }

    public static final void exitGuideFromStep(final GuideActivity activity) {
        activity.exitGuide();
    }

    public static final void reportItemClick(GuideActivity activity, MenuNode item, int position) {
        activity.reportStepClick(item, position);
    }

    public static final void setLoadedBitmap(GuideActivity activity, Bitmap bitmap) {
        activity.loadedBitmap = bitmap;
    }

    public static final void setImagePath(GuideActivity activity, String str) {
        activity.imagePath = str;
    }

    public final void hideLoadingAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(400);
        LottieAnimationView loadingView = (LottieAnimationView) findCachedView(R.id.lottie_loading);
        if (loadingView != null) {
            loadingView.setAnimation(animation);
        }
        animation.start();
        LottieAnimationView hiddenView = (LottieAnimationView) findCachedView(R.id.lottie_loading);
        if (hiddenView != null) {
            hiddenView.setVisibility(8);
        }
    }

    @Override
    public void configureBars() {
        StatusBarHelper.from(this).setDarkIcons(false).apply();
    }

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        AnalyticsReporter.trackPage(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, 508, null);
    }

    public View findCachedView(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View view2 = map.get(Integer.valueOf(i));
        if (view2 == null && (view = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
            view2 = view;
        }
        return view2;
    }

    public final void initViews() {
        MenuNode guideData = GuideConfigLoader.companion.getInstance().getConfig();
        ((TextView) findCachedView(R.id.tv_title)).setText(guideData == null ? null : guideData.getTitle());
        TextViewHelper.INSTANCE.setHighlightText((TextView) findCachedView(R.id.tv_step), getStepLabel(), 0, 1,
                com.bytedance.sdk.openadsdk.R.color.white);
        ArrayList<MenuNode> children = guideData == null ? null : guideData.getChildren();
        GuideAdapter adapter = null;
        if (children != null) {
            reportStepView(this.currentStep);
            startGuideAnimation();
            adapter = new GuideAdapter(children);
        }
        this.guideAdapter = adapter;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_content);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(this.guideAdapter);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    if (recyclerView.getChildAdapterPosition(view) % 2 == 0) {
                        rect.right = DensityUtils.dp2px(GuideActivity.this, 8.0f);
                    } else {
                        rect.right = DensityUtils.dp2px(GuideActivity.this, 0.0f);
                    }
                }
            });
        }
        GuideAdapter currentAdapter = this.guideAdapter;
        if (currentAdapter != null) {
            final class ItemClickHandler extends Lambda implements Function2 {
                public final void onItemClick(MenuNode item, int position) {
                    LottieAnimationView guideView = (LottieAnimationView) findCachedView(R.id.lottie_guide);
                    if (guideView != null) {
                        guideView.cancelAnimation();
                    }
                    LottieAnimationView hiddenGuideView = (LottieAnimationView) findCachedView(R.id.lottie_guide);
                    if (hiddenGuideView != null) {
                        hiddenGuideView.setVisibility(8);
                    }
                    reportItemClick(GuideActivity.this, item, position);
                    updateDescriptionStatic(GuideActivity.this, item);
                    showPicture(GuideActivity.this, item);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    onItemClick((MenuNode) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public ItemClickHandler() {
                    super(2);
                }
            }
            currentAdapter.setOnItemClickListener(new ItemClickHandler());
        }
        final class SkipClickHandler extends Lambda implements Function1 {
            public final void onSkipClick(TextView textView) {
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""),
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131068, null);
                exitGuideFromSkip(GuideActivity.this);
            }

            @Override
            public Object invoke(Object o) {
                onSkipClick((TextView) o);
                return Unit.INSTANCE;
            }

            public SkipClickHandler() {
                super(1);
            }
        }
        ClickBinder.INSTANCE.setOnClick((TextView) findCachedView(R.id.tv_skip), new SkipClickHandler());
    }

    public final void blurAndShowPicture(MenuNode item) {
        Bitmap bitmap = this.loadedBitmap;
        if (bitmap != null) {
            this.blurredBitmap = BlurUtils.blur(this, bitmap, 25, false);
            ImageView blurredView = (ImageView) findCachedView(R.id.picture_result);
            if (blurredView != null) {
                blurredView.setImageBitmap(this.blurredBitmap);
            }
        }
        showLoadingAnimation();
        ImageView pictureView = (ImageView) findCachedView(R.id.picture_result);
        if (pictureView != null) {
            pictureView.postDelayed(() -> loadPictureWithGlide(this, item), 2000);
        }
    }

    public final void showLoadingAnimation() {
        LottieAnimationView loadingView = (LottieAnimationView) findCachedView(R.id.lottie_loading);
        if (loadingView != null) {
            loadingView.setVisibility(0);
            loadingView.setRepeatCount(-1);
            loadingView.setRepeatMode(1);
            loadingView.setImageAssetsFolder(StringDecoder.decode(""));
            loadingView.setAnimation(StringDecoder.decode(""));
            loadingView.playAnimation();
        }
    }

    public final String getStepLabel() {
        return getResources().getString(R.string.guide_step, Integer.valueOf(this.currentStep));
    }

    public final void startGuideAnimation() {
        LottieAnimationView guideView = (LottieAnimationView) findCachedView(R.id.lottie_guide);
        if (guideView != null) {
            guideView.setRepeatCount(-1);
            guideView.setRepeatMode(1);
            guideView.setImageAssetsFolder(StringDecoder.decode(""));
            guideView.setAnimation(StringDecoder.decode(""));
            guideView.playAnimation();
        }
    }

    public final void updateDescriptionText(final MenuNode item) {
        CharSequence text;
        if (this.currentStep == 1) {
            text = "";
        } else {
            TextView currentDescView = (TextView) findCachedView(R.id.tv_desc_content);
            text = currentDescView == null ? null : currentDescView.getText();
        }
        String valueOf = this.currentStep == 1 ? String.valueOf(item.getContent()) : Intrinsics.stringPlus(StringDecoder.decode(""), item.getContent());
        TextView descView = (TextView) findCachedView(R.id.tv_desc_content);
        if (descView != null) {
            descView.setTextColor(getResources().getColor(com.bytedance.sdk.openadsdk.R.color.white));
        }
        char[] charArray = valueOf.toCharArray();
        final StringBuilder sb = new StringBuilder(text);
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TypewriterCoroutine(charArray, sb, this, null));
    }

    // Cuts the description at the separator, or shows the default text when there is none.
    public final void trimDescription() {
        TextView descView = (TextView) findCachedView(R.id.tv_desc_content);
        CharSequence text = descView == null ? null : descView.getText();
        int i = -1;
        if (text != null) {
            i = StringsKt.lastIndexOf(text, StringDecoder.decode(""), StringsKt.getLastIndex(text), false);
        }
        if (i == -1) {
            TextView defaultTextView = (TextView) findCachedView(R.id.tv_desc_content);
            if (defaultTextView != null) {
                defaultTextView.setText(getResources().getString(2131821168));
            }
            TextView defaultColorView = (TextView) findCachedView(R.id.tv_desc_content);
            if (defaultColorView != null) {
                defaultColorView.setTextColor(getResources().getColor(2131099759));
            }
            return;
        }
        TextView trimmedView = (TextView) findCachedView(R.id.tv_desc_content);
        if (trimmedView != null) {
            trimmedView.setText(text == null ? null : text.subSequence(0, i));
        }
    }

    public final void advanceStep(MenuNode item) {
        if (this.currentStep == 3) {
            TextView stepView = (TextView) findCachedView(R.id.tv_step);
            if (stepView != null) {
                stepView.postDelayed(() -> exitGuideFromStep(this), 3000);
            }
            return;
        }
        TextView titleView = (TextView) findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(item.getTitle());
        }
        ArrayList<MenuNode> children = item.getChildren();
        if (children != null && this.guideAdapter != null) {
            GuideAdapter adapter = this.guideAdapter;
            if (adapter != null) {
                adapter.setItems(children);
            }
        }
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.pb_step);
        if (progressBar != null) {
            progressBar.setProgress(++this.currentStep);
        }
        TextView stepView = (TextView) findCachedView(R.id.tv_step);
        if (stepView != null) {
            TextViewHelper.INSTANCE.setHighlightText(stepView, getStepLabel(), 0, 1, com.bytedance.sdk.openadsdk.R.color.white);
        }
        reportStepView(this.currentStep);
    }

    public final void exitGuide() {
        if (this.hasExited) {
            return;
        }
        this.hasExited = true;
        Preferences.getInstance().putBoolean(StringDecoder.decode(""), true);
        CreateConfig config = AbPlanConfigLoader.companion.getInstance().getConfig();
        if (config == null ? false : config.isFirstShowVip()) {
            DetailNavigator.startDetail$default(this, StringDecoder.decode(""), false, true, this.imagePath, 4, null);
        }
        finish();
    }

    public static final void setDefaultDescription(final GuideActivity activity) {
        activity.trimDescription();
    }

    public static final void updateDescriptionStatic(final GuideActivity activity, MenuNode item) {
        activity.updateDescriptionText(item);
    }

    public static final void advanceStepStatic(final GuideActivity activity, MenuNode item) {
        activity.advanceStep(item);
    }

    public static final void hideLoadingStatic(final GuideActivity activity) {
        activity.hideLoadingAnimation();
    }

    public final void reportStepClick(MenuNode item, int i) {
        int i2 = this.currentStep;
        if (i2 == 1) {
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, item.getName(), null, null, null, null, null, null,
                    null, null, null, null, String.valueOf(i + 1), null, null, 114676, null);
        } else if (i2 == 2) {
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), item.getName(), null, null, null, null, null, null, null,
                    null, null, null, null, String.valueOf(i + 1), null, null, 114680, null);
        } else if (i2 == 3) {
            AnalyticsReporter.track(StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, null, null, item.getName(), null, null, null,
                    null, null, null, null, String.valueOf(i + 1), null, null, 114620, null);
        }
    }

    public final void reportStepView(int i) {
        if (i == 1) {
            AnalyticsReporter.trackView(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, 2044, null);
        } else if (i == 2) {
            AnalyticsReporter.trackView(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, 2044, null);
        } else if (i == 3) {
            AnalyticsReporter.trackView(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, 2044, null);
        }
    }
}
