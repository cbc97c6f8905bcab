package app.voice;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.EventBus;

import core.base.stats.report.AnalyticsReporter;
import app.cynodex.api.AiImageApi;
import app.common.activity.BaseActivity;
import common.util.codec.StringDecoder;
import app.core.common.process.ProcessConfig;
import base.core.config.CoupletsInfo;
import app.core.data.status.ClipStatus;
import app.core.event.PageEvent;
import client.main.ui.vip.DetailNavigator;
import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
import client.common.model.LabelInfo;
import client.common.model.WallpaperBean;
import app.wallpaper.util.device.DensityUtils;
import app.http.ApiException;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ContentItem;
import app.ui.emoji.ShareAdGate;
import camera.core.common.VipManager;
import app.main.viewmodel.ClipViewModel;
import app.ui.widget.TextCycler;

public final class LoadingActivity extends BaseActivity {
    public static final Launcher Launcher = new Launcher();
    public static Bitmap blurredBackground;
    public boolean backEnabled;
    public ExtraInfo extraInfo;
    public int modeType = -1;
    public ObjectAnimator toolbarFadeAnimator;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ClipViewModel viewModel;

    public LabelInfo resultInfo;
    public ProgressTextSwitcher percentSwitcher;
    public TextView percentText;
    public LottieAnimationView lottieView;
    public String title;
    public String sourceName;
    public TextCycler activeTask;
    public EmojiEngineConfig taskInfo;


    public int selectedIndex = -1;
    public List<WallpaperBean> itemList;
    public final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0F, 99.9F);
    public final Runnable startProgressRunnable = () -> {
        startProgressAnimation();
    };

    public final void scheduleToolbarFade() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);

            handler.postDelayed(() -> {
                fadeInToolbar(toolbar);
            }, viewModel.getStartTime() + 2000);
        }
    }

    private final void fadeInToolbar(final Toolbar toolbar) {
        backEnabled = true;

        toolbar.setAlpha(0f);
        toolbar.setVisibility(View.VISIBLE);

        toolbarFadeAnimator = ObjectAnimator.ofFloat(toolbar, View.ALPHA, 0f, 1f);
        if (toolbarFadeAnimator != null) {
            toolbarFadeAnimator.setDuration(500);
        }
        if (toolbarFadeAnimator != null) {
            toolbarFadeAnimator.start();
        }
    }

    private final void startProgressAnimation() {
        progressAnimator.setDuration(viewModel.getStartTime() + 3000);
        final Ref.FloatRef lastPercent = new Ref.FloatRef();
        progressAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            float percent = (Float) animatedValue;
            // 进度每增加超过 1 才刷新一次文字
            if ((percent - lastPercent.element) > 1.0f) {
                lastPercent.element = percent;
                showPercent(percent);
            }
        });
        progressAnimator.start();
    }

    public final void applyRoundedBackground() {
        float density = DensityUtils.dpToPx(this, 16.0F);
        float[] radii = new float[]{density, density, density, density, density, density, density, density};
        RoundRectShape shape = new RoundRectShape(radii, null, radii);
        ShapeDrawable bg = new ShapeDrawable(shape);
        bg.getPaint().setAntiAlias(true);
        bg.getPaint().setStyle(Paint.Style.FILL);

        int textColor = ContextCompat.getColor(this, R.color.bgview);
        int bgColor = ContextCompat.getColor(this, R.color.blue);
        bg.getPaint().setColor(bgColor);

        percentSwitcher.setTextColor(textColor);
        percentSwitcher.setBackground(bg);
    }

    public final void readIntentExtras() {
        modeType = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        title = getIntent().getStringExtra(StringDecoder.decode(""));
        sourceName = getIntent().getStringExtra(StringDecoder.decode(""));

        // 获取并校验 TaskInfo
        Serializable infoSerializable = getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (infoSerializable instanceof EmojiEngineConfig) {
            taskInfo = (EmojiEngineConfig) infoSerializable;
        }

        // 获取并校验 ExtraInfo
        Serializable songSerializable = getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (songSerializable instanceof ExtraInfo) {
            extraInfo = (ExtraInfo) songSerializable;
        }

        // 获取并校验 CoupletsInfo
        Serializable coupletsSerializable = getIntent().getSerializableExtra(StringDecoder.decode(""));
        if (coupletsSerializable instanceof CoupletsInfo) {
            CoupletsInfo couplets = (CoupletsInfo) coupletsSerializable;
        }
        // 设置背景为圆角背景色
        applyRoundedBackground();

        // 缺少任务信息时直接关闭，否则启动延迟进度动画
        if ((taskInfo == null) && (title == null)) {
            finish();
        } else {
            handler.postDelayed(startProgressRunnable, 1000L);

            // 观察列表数据并启动文字轮播
            viewModel.loadShuffledWords().observe(this, list -> {
                LoadingActivity.startTaskWithList(this, list);
            });

            // 观察任务结果
            viewModel.getClipResult().observe(this, result -> {
                LoadingActivity.handleTaskResult(this, result);
            });

            // 观察错误信息
            viewModel.getErrorLiveData().observe(this, error -> {
                LoadingActivity.showLoadError(this, error);
            });

            // 启动 Toolbar 晚点渐入显示（仍默认隐藏）
            scheduleToolbarFade();
        }

    }

    private static void startTaskWithList(LoadingActivity activity, ArrayList list) {
        TextCycler cycler = new TextCycler(activity.percentSwitcher, list);
        activity.activeTask = cycler;
        if (cycler != null) {
            cycler.start();
        }
    }

    private static void handleTaskResult(LoadingActivity activity, AiImageApi.AiResultBean result) {
        activity.progressAnimator.cancel();
        activity.showPercent(100.0F);
        EmojiEngineConfig config = activity.taskInfo;
        if (config != null) {
            List<WallpaperBean> list;
            boolean isNew;
            List<WallpaperBean> current = activity.getItemList();
            if (current == null || current.isEmpty()) {
                // 没有列表时新建一条结果
                int mode = activity.modeType;
                String content = result.getUrl();
                int status = ClipStatus.INSTANCE.getSuccess();
                String name = config.getStyle();
                LabelInfo extras = new LabelInfo();
                extras.setSource(activity.sourceName);
                list = kotlin.collections.CollectionsKt.mutableListOf(new WallpaperBean[]{
                        new WallpaperBean(null, null, null, status, mode, null, name, content, null, config, extras,
                                295, null)});
                isNew = true;
            } else {
                // 更新已选中条目的状态和内容
                List<WallpaperBean> items = activity.getItemList();
                if (items != null) {
                    int size = items.size();
                    int index = activity.getSelectedIndex();
                    if (index >= 0 && index < size) {
                        WallpaperBean item = items.get(activity.getSelectedIndex());
                        item.setStatus(ClipStatus.INSTANCE.getSuccess());
                        item.setContent(result.getUrl());
                        EventBus.getDefault().post(new PageEvent(null, items, true, 1, null));
                    }
                }
                list = activity.getItemList();
                isNew = false;
            }
            if (list != null) {
                ImageViewerActivity.Companion.startActivity(activity, 0L, 0, true, isNew, list, activity.getResultInfo());
            }
        }
        activity.finish();
    }

    private static void showLoadError(LoadingActivity activity, ApiException error) {
        int code = error.getCode();
        switch (code) {
            case 407:
                ContentItem.showMessage(activity, activity.getString(2131820728));
                break;
            case 409:
            case 40902:
            case 40903:
            case 40904:
            case 40905:
            case 40906:
                ContentItem.showMessage(activity, activity.getString(2131820729));
                break;
            case 424:
                ContentItem.showMessage(activity, activity.getString(2131820731));
                break;
            case 426:
                ContentItem.showMessage(activity, activity.getString(2131820732));
                break;
            case 604:
                ContentItem.showMessage(activity, activity.getString(2131820733));
                break;
            case 40901:
            case 40907:
                ContentItem.showMessage(activity, activity.getString(2131820730));
                break;
            default:
                ContentItem.showMessage(activity, activity.getString(2131820726));
                break;
        }
        // 将已选中条目标记为失败
        List<WallpaperBean> items = activity.itemList;
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            int index = activity.getSelectedIndex();
            if (index >= 0 && index < size) {
                items.get(activity.getSelectedIndex()).setStatus(ClipStatus.INSTANCE.getFailure());
                EventBus.getDefault().post(new PageEvent(null, items, true, 1, null));
            }
        }
        activity.finish();
    }

    public final LabelInfo getResultInfo() {
        return resultInfo;
    }

    public final List<WallpaperBean> getItemList() {
        return itemList;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void showPercent(float percent) {
        try {
            String text = String.format(StringDecoder.decode(""), percent);
            percentText.setText(text + StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    public boolean isStatusBarTransparent() {
        return false;
    }

    public boolean isNavBarHidden() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ease_out_expo, 2130772006);
    }

    public void handleBack() {
        if (!this.backEnabled) {
            ContentItem.showMessage(this, R.string.toast_wait_generation);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == -1) {
                boolean btnShow = data != null ? data.getBooleanExtra(StringDecoder.decode(""), false) : false;
                boolean btnCanVip = data != null ? data.getBooleanExtra(StringDecoder.decode(""), false) : false;
                if (!btnCanVip) {
                    if (btnShow) {
                        reportOrRetry(true);
                    } else {
                        finish();
                    }
                }
            } else {
                finish();
            }
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable resultInfoSerializable = getIntent().getSerializableExtra(StringDecoder.decode(""));
        resultInfo = (resultInfoSerializable instanceof LabelInfo ? (LabelInfo) resultInfoSerializable : null);
        Serializable itemListSerializable = getIntent().getSerializableExtra(StringDecoder.decode(""));
        itemList = TypeIntrinsics.isMutableList(itemListSerializable) ? (List<WallpaperBean>) itemListSerializable : null;
        selectedIndex = getIntent().getIntExtra(StringDecoder.decode(""), -1);

        initViews();
        readIntentExtras();

        if (blurredBackground == null) {
            finish();
        } else {
            // 在后台模糊背景图后设为窗口背景
            BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BlurBackgroundTask(null));
            reportOrRetry(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(startProgressRunnable);
        progressAnimator.cancel();
        TextCycler task = activeTask;
        if (task != null) {
            task.stop();
        }
        blurredBackground = null;
        ObjectAnimator animator = toolbarFadeAnimator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lottieView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lottieView.setVisibility(View.VISIBLE);
    }

    public final void initViews() {
        percentText = (TextView) this.findViewById(R.id.percent_text);
        lottieView = (LottieAnimationView) this.findViewById(R.id.lottie_view);
        percentSwitcher = (ProgressTextSwitcher) this.findViewById(R.id.percent_switcher);

        viewModel = (ClipViewModel) (new ViewModelProvider(this)).get(ClipViewModel.class);
        viewModel.updateClipSource(resultInfo);
    }

    public final void reportOrRetry(boolean fromResume) {
        boolean isTitleNull;
        String btnText;
        if (title != null && title.length() != 0) {
            isTitleNull = false;
        } else {
            isTitleNull = true;
        }

        if (isTitleNull) {
            if (!VipManager.INSTANCE.isVip() && !fromResume) {
                String btnCanVip;
                switch (modeType) {
                    case 0:
                        btnCanVip = StringDecoder.decode("");
                        break;
                    case 1:
                        btnCanVip = StringDecoder.decode("");
                        break;
                    case 2:
                        btnCanVip = StringDecoder.decode("");
                        break;
                    case 3:
                        btnCanVip = StringDecoder.decode("");
                        break;
                    default:
                        btnCanVip = "";
                }
                String btnShow = btnCanVip;
                btnText = StringDecoder.decode("");
                DetailNavigator.startDetailForResult(this, btnText, btnShow, 1001, false, true, true);
            } else {
                EmojiEngineConfig tempInfo = taskInfo;
                if (tempInfo != null) {
                    ShareAdGate.INSTANCE.setShareConfig(null);
                    viewModel.uploadInBackground(tempInfo, sourceName, extraInfo, modeType);
                }

                String btnType = this.resultInfo == null ? null : resultInfo.getHint();
                String btnCanVip = this.resultInfo == null ? null : resultInfo.getValue();
                String mBtnName = this.resultInfo != null ? resultInfo.getLabel() : null;
                btnText = VipManager.INSTANCE.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
                AnalyticsReporter.trackPage(StringDecoder.decode(""), btnCanVip, null, null, null, mBtnName, btnText, btnType, null, 284, null);
            }
        } else {
            String var6 = this.title;
            if (var6 != null) {
                viewModel.beginClipSync(var6);
            }

            String btnCanVip = this.resultInfo == null ? null : resultInfo.getHint();
            String mBtnName = this.resultInfo == null ? null : resultInfo.getValue();
            btnText = this.resultInfo != null ? resultInfo.getLabel() : null;
            String btnShow = VipManager.INSTANCE.isVip() ? StringDecoder.decode("") : StringDecoder.decode("");
            AnalyticsReporter.trackPage(StringDecoder.decode(""), mBtnName, null, null, null, btnText, btnShow, btnCanVip, null, 284, null);
        }

    }

    private final class BlurBackgroundTask extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public int label;

        public BlurBackgroundTask(Continuation<? super BlurBackgroundTask> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            if (state != 0) {
                if (state != 1) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                BlurBitmapTask task = new BlurBitmapTask(null);
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), task, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            Bitmap blurBmp = (Bitmap) result;
            Window window = LoadingActivity.this.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new BitmapDrawable(LoadingActivity.this.getResources(), blurBmp));
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new BlurBackgroundTask((Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            return ((BlurBackgroundTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    private final class BlurBitmapTask extends SuspendLambda
            implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
        public int label;

        public BlurBitmapTask(Continuation<? super BlurBitmapTask> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            ResultKt.throwOnFailure(result);
            Bitmap bitmap = BitmapBlur.blur(LoadingActivity.this, Launcher.getBackground(), 25, false);
            new Canvas(bitmap).drawColor(LoadingActivity.this.getResources().getColor(R.color.bg));
            return bitmap;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new BlurBitmapTask((Continuation) completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Bitmap> completion) {
            return ((BlurBitmapTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public static final class Launcher {
        public Launcher() {
        }

        public static boolean startActivity$default(Launcher launcher, Activity activity, int mode,
                EmojiEngineConfig config, String title, ExtraInfo extraInfo, String sourceName, CoupletsInfo couplets,
                LabelInfo labelInfo, List list, Integer selectedIndex, int mask, Object marker) {
            return launcher.startActivity(activity, mode, config, (mask & 8) != 0 ? null : title,
                    (mask & 0x10) != 0 ? null : extraInfo, (mask & 0x20) != 0 ? null : sourceName,
                    (mask & 0x40) != 0 ? null : couplets, (mask & 0x80) != 0 ? null : labelInfo,
                    (mask & 0x100) != 0 ? null : list, (mask & 0x200) != 0 ? null : selectedIndex);
        }

        public final Bitmap getBackground() {
            return blurredBackground;
        }

        public final boolean startActivity(Activity activity, int mode, EmojiEngineConfig config, String title,
                ExtraInfo extraInfo, String sourceName, CoupletsInfo couplets, LabelInfo labelInfo,
                List<WallpaperBean> list, Integer selectedIndex) {
            ProcessConfig.INSTANCE.setInProgress(true);
            String modeName;
            switch (mode) {
                case 0:
                    modeName = StringDecoder.decode("");
                    break;
                case 1:
                    modeName = StringDecoder.decode("");
                    break;
                case 2:
                    modeName = StringDecoder.decode("");
                    break;
                case 3:
                    modeName = StringDecoder.decode("");
                    break;
                default:
                    modeName = "";
            }
            Intent intent = new Intent(activity, LoadingActivity.class);
            intent.putExtra(StringDecoder.decode(""), mode);
            intent.putExtra(StringDecoder.decode(""), title);
            intent.putExtra(StringDecoder.decode(""), config);
            intent.putExtra(StringDecoder.decode(""), extraInfo);
            intent.putExtra(StringDecoder.decode(""), couplets);
            intent.putExtra(StringDecoder.decode(""), sourceName);
            if (labelInfo != null) {
                labelInfo.setSource(modeName);
            }
            intent.putExtra(StringDecoder.decode(""), labelInfo);
            intent.putExtra(StringDecoder.decode(""), list instanceof Serializable ? (Serializable) list : null);
            intent.putExtra(StringDecoder.decode(""), selectedIndex);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.ease_out_expo, 2130772006);
            return true;
        }

        public final void setBackground(Bitmap bitmap) {
            blurredBackground = bitmap;
        }
    }
}
