package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.voice.LoadingActivity;
import app.voice.LoginActivity;

import app.content.WallpaperItem;
import common.util.codec.StringDecoder;
import app.main.cell.SizedImageCell;
import camera.core.common.VipManager;
import core.app.model.StyleItem;
import core.app.model.ImageShape;
import core.common.viewmodel.CrashReportFactory;
import app.ui.emoji.ShareAdGate;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ContentItem;
import app.common.ui.adapter.MultiTypeAdapter;
import client.common.model.EmojiEngineConfig;
import client.common.model.FreeTimesBean;
import client.common.model.LabelInfo;
import client.common.config.values.ConfigValues;
import core.base.stats.report.AnalyticsReporter;
import client.main.ui.vip.DetailNavigator;
import com.storage.local.prefs.Preferences;
import core.common.config.ConfigRepository;

/**
 * 比例选择Fragment
 * 用户可选择图片的比例
 */
public final class CropRatioFragment extends BaseFragment {

    public final MultiTypeAdapter adapter = new MultiTypeAdapter();
    public String screenName;
    public StyleItem selectedItem;
    public String selectedRatio = String.valueOf(ImageShape.VERTICAL.getValue());
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    public static final Companion companion = new Companion(null);

    public CropRatioFragment() {
        this.adapter.register(StyleItem.class, new SizedImageCell(new Function1() {
            @Override
            public Object invoke(Object obj) {
                onItemSelected(CropRatioFragment.this, (StyleItem) obj);
                return Unit.INSTANCE;
            }
        }));
    }

    public static final void shareScreenshotAction(CropRatioFragment cropRatioFragment) {
        cropRatioFragment.shareScreenshot();
    }

    public static final void showHintToast(CropRatioFragment cropRatioFragment) {
        Context context = cropRatioFragment.getContext();
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setView(LayoutInflater.from(context).inflate(R.layout.hint_toast, null, false));
            View view = toast.getView();
            if (view != null) {
                view.setBackgroundResource(R.drawable.shape_pn2);
            }
            TextView toast_view = null;
            if (toast.getView() instanceof TextView) {
                View view2 = toast.getView();
                if (view2 instanceof TextView) {
                    toast_view = (TextView) view2;
                }
                if (toast_view != null) {
                    toast_view.setTextColor(ContextCompat.getColor(context, R.color.primary));
                }
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            Preferences.getInstance().putBoolean(StringDecoder.decode(""), true);
        }
    }

    public static final void onItemSelected(CropRatioFragment cropRatioFragment, StyleItem ratioItem) {
        cropRatioFragment.selectItem(ratioItem);
    }

    public static final void proceedAfterCheck(final CropRatioFragment cropRatioFragment) {
        cropRatioFragment.proceed();
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final String getSelectedRatio() {
        return this.selectedRatio;
    }

    public final void setupRecyclerView() {
        Context context = getContext();
        if (context != null) {
            RecyclerView recycler_view = (RecyclerView) findView(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(context, 0, false));
            recycler_view.setAdapter(this.adapter);
        }
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public void onRefresh() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CrashReportFactory horizontalResultViewModel = new ViewModelProvider(activity).get(CrashReportFactory.class);
            int replaceBackgroundViewModel = CrashReportFactory.companion.getItems().size();
            horizontalResultViewModel.setRefreshing(true);
            if (replaceBackgroundViewModel >= 6) {
                proceed();
            }
        }
    }

    public final void shareScreenshot() {
        Activity activity = getActivity();
        if (activity != null) {
            String str = "";
            for (WallpaperItem item : CrashReportFactory.companion.getItems()) {
                str = Intrinsics.stringPlus(str, item.getTitle());
            }
            Window window = activity.getWindow();
            LoadingActivity.Launcher.setBackground(window == null ? null : BitmapBlur.fromView(window.getDecorView()));
            EmojiEngineConfig config = ConfigRepository.companion.getInstance().getConfig();
            if (config == null) {
                config = new EmojiEngineConfig(null, getSelectedRatio(), null, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null, null);
            } else {
                config.setRatio(getSelectedRatio());
            }
            LabelInfo labelInfo = new LabelInfo();
            labelInfo.setHint(getScreenName());
            labelInfo.setValue(StringDecoder.decode(""));
            LoadingActivity.Launcher.startActivity$default(LoadingActivity.Launcher, activity, 1, config, null, null, str, null, labelInfo, null, null, 856, null);
            AnalyticsReporter.track(StringDecoder.decode(""), getScreenName(), null, null, null, null, null, null, null, StringDecoder.decode(""), null, null, null, null, null, null, null, 130556, null);
        }
    }

    public final void selectItem(StyleItem item) {
        if (this.selectedItem == item) {
            return;
        }
        StyleItem ratioItem = this.selectedItem;
        if (ratioItem != null) {
            ratioItem.setSelected(false);
        }
        item.setSelected(true);
        this.selectedItem = item;
        this.adapter.notifyDataSetChanged();
        StyleItem ratioItem2 = this.selectedItem;

        String decode;
        ImageShape shape = ratioItem2 != null ? ratioItem2.getShape() : null;
        if (shape != null) {
            decode = Integer.valueOf(shape.getValue()).toString();
        } else {
            decode = null;
        }
        if (decode == null) {
            decode = String.valueOf(ImageShape.VERTICAL.getValue());
        }
        this.selectedRatio = decode;
    }

    public final void showLoadingState() {
        postMessage(getString(R.string.loading_text));
        setLoading(true);
    }

    @Override
    public void initViews() {
        showLoadingState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingActivity.Launcher.setBackground(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        maybeShowHint();
    }

    public final void buildRatioList() {
        List<StyleItem> items = new ArrayList();

        // 竖版
        StyleItem ratioItem1 = new StyleItem(ImageShape.VERTICAL, getString(R.string.img_max_width), true);
        items.add(ratioItem1);

        // 方形
        StyleItem ratioItem2 = new StyleItem(ImageShape.SQUARE, getString(R.string.img_max_mix), false);
        items.add(ratioItem2);

        // 横版
        StyleItem ratioItem3 = new StyleItem(ImageShape.LANDSCAPE, getString(R.string.img_max_max), false);
        items.add(ratioItem3);

        adapter.getItems().clear();
        adapter.getItems().addAll(items);
        selectedItem = items.get(0); // 竖版默认选中
    }

    public final void maybeShowHint() {
        Preferences companion = Preferences.getInstance();
        if (!companion.contains(StringDecoder.decode(""))) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(() ->
                            showHintToast(this), 1000);
        }
    }

    public final void proceed() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (ConfigValues.isFlagSet() && !VipManager.INSTANCE.isLoggedIn()) {
                LoginActivity.Companion.startActivity(fragmentActivity, StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            if (!VipManager.INSTANCE.isVip()) {
                if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                    ShareAdGate.INSTANCE.loadConfig(new Function0() {
                        @Override
                        public Object invoke() {
                            if (!fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
                                if (ShareAdGate.INSTANCE.getShareConfig() == null) {
                                    ContentItem.showMessage(fragmentActivity, R.string.expand);
                                } else {
                                    proceedAfterCheck(CropRatioFragment.this);
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    return;
                }
                FreeTimesBean shareConfig = ShareAdGate.INSTANCE.getShareConfig();
                if (shareConfig != null) {
                    String sharedCount = StringDecoder.decode("");
                    if (ShareAdGate.INSTANCE.showLimitDialog(fragmentActivity, sharedCount, shareConfig, 0, new Function0() {
                        public final void run() {
                            shareScreenshot();
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }, new Function0() {
                        @Override
                        public Object invoke() {
                            DetailNavigator.startDetailForResult$default(fragmentActivity, StringDecoder.decode(""), StringDecoder.decode(""), 1001, false, true, false, 16, null);
                            return Unit.INSTANCE;
                        }
                    }, new Function0() {
                        public final void run() {
                            shareScreenshot();
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }, new Function0() {
                        public final void run() {
                            shareScreenshot();
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }, null)) {
                        return;
                    }
                }
            }
            shareScreenshot();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        @LayoutRes int layoutId = R.layout.fragment_wallpaper_ratio;
        setContentLayout(layoutId);
        setupRecyclerView();
        initRatioList();
        showLoadingState();
    }

    public final void initRatioList() {
        buildRatioList();
    }

    @Override
    public void clearViews() {
        cachedViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public static final class Companion {
        public Companion() {
        }

        public final CropRatioFragment newInstance() {
            return new CropRatioFragment();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
