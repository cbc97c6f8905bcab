package app.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.NotchUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.corelab.fornax.Fornax;

import app.id.IdManager;
import app.sdk.core.SdkFacade;
import app.sdk.core.tracking.EventTracker;
import app.settings.keys.SyncFacade;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import common.util.codec.StringDecoder;
import app.ui.emoji.ShareAdGate;
import app.core.startup.AppInitializer;
import app.core.startup.viewmodel.PictureViewModel;
import app.core.startup.StateObservable;
import core.base.app.ResultStore;
import com.common.app.Attribution;
import app.core.startup.ActivityLauncher;
import app.core.ui.helper.LinkTextHelper;
import app.core.ui.helper.SdkInitHelper;
import core.base.device.notch.StateSaver;
import core.base.stats.report.AnalyticsReporter;
import client.common.config.values.ConfigValues;
import app.util.common.helper.DebounceClickListener;
import com.privacy.agreement.guard.PrivacyGuard;

/**
 * 启动页 Fragment
 */
public final class SplashFragment extends Fragment {
    public PictureViewModel viewModel;
    public ViewGroup container;
    public View logoView;
    public TextView titleText, subtitleText;
    public ProgressBar progressBar;
    public AnimatorSet pulseAnimator;
    public long animDuration = 1500;
    public long startTime;
    public Attribution.Type pendingResult;
    public final Function1<Attribution.Type, Unit> callback;
    public AtomicBoolean adReady = new AtomicBoolean(false);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 构造函数
     */
    public SplashFragment() {
        final class ResultCallback extends Lambda<Unit> implements Function1<Attribution.Type, Unit> {
            ResultCallback() {
                super(1);
            }

            public final void onResult(Attribution.Type info) {
                // 确保在未找到 Attribution.Type 时才保存
                if (pendingResult == null) {
                    pendingResult = info;
                    ResultStore.instance.save(SdkFacade.getContext(), info);
                    StateObservable.INSTANCE.notifyState(info);

                    // 确保动画播放完毕
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime < animDuration) {
                        long delay = animDuration - elapsedTime;
                        ViewGroup containerView = container;
                        if (containerView != null) {
                            containerView.postDelayed(() -> markFinished(), delay);
                        }
                    } else {
                        markFinished();
                    }
                }
            }

            @Override
            public Unit invoke(Attribution.Type info) {
                onResult(info);
                return Unit.INSTANCE;
            }
        }
        this.callback = new ResultCallback();
    }

    // 状态处理
    public static final void handleState(SplashFragment f, View v, int s) {
        if (s == 1) {
            f.jumpToMain();
        } else if (s == 2) {
            f.setupViews(v);
        }
    }

    // 更新进度
    public static final void onProgressUpdate(SplashFragment f, ValueAnimator a) {
        ProgressBar b = f.progressBar;
        if (b != null) {
            Object animatedValue = a.getAnimatedValue();
            b.setProgress((Integer) animatedValue);
        }
        Object animatedValue = a.getAnimatedValue();
        if ((Integer) animatedValue >= 100) {
            f.adReady.set(true);
            if (f.pendingResult == null) {
                f.callback.invoke(Attribution.Type.ORGANIC);
            }
        }
    }

    public static final void replaceCode(FragmentActivity a) {
        StateSaver.instance.saveState(NotchUtils.hasNotchScreen(a));
    }

    public static final void onCloseClick(SplashFragment f, View v) {
        EventTracker.logThirdEvent();
        Activity a = f.getActivity();
        if (a != null) {
            a.finish();
        }
        AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
    }

    public static final void skipToMain(SplashFragment f) {
        f.jumpToMain();
    }

    public static final void showPanel(View a, View b, View c) {
        EventTracker.logThirdEvent();
        a.setVisibility(View.GONE);
        b.setVisibility(View.VISIBLE);
        AnalyticsReporter.trackView(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, 2040, null);
        AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
    }

    // 执行淡入动画
    public final void fadeIn(View v, float s, float e, long d) {
        if (v != null && v.getVisibility() == View.VISIBLE) return;
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
        Animation a = new AlphaAnimation(s, e);
        a.setDuration(d);
        if (v != null) {
            v.startAnimation(a);
        }
    }

    public final void setAnimDuration(long d) {
        this.animDuration = d;
    }

    public final void setupViews(View v) {
        EventTracker.logSecondEvent();
        TextView c = v.findViewById(R.id.textView);
        TextView d = v.findViewById(R.id.txt_01);
        View contentLayout1 = v.findViewById(R.id.a_l_00);
        View contentLayout2 = v.findViewById(R.id.a_l_01);
        TextView close = v.findViewById(R.id.btn_close);
        TextView skip = v.findViewById(R.id.textView1);

        contentLayout1.setVisibility(View.VISIBLE);

        AnalyticsReporter.trackView(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, null, 2040, null);

        Context ctx = getContext();
        if (ctx != null) {
            LinkTextHelper.INSTANCE.setLinkText(ctx, c, 1);
            LinkTextHelper.INSTANCE.setLinkText(ctx, d, 2);
        }

        close.setOnClickListener(i -> onCloseClick(this, i));

        ((TextView) v.findViewById(R.id.textView2)).setOnClickListener(i -> {
            showPanel(contentLayout1, contentLayout2, i);
        });

        ((TextView) v.findViewById(R.id.txt_vip)).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View a) {
                EventTracker.logFirstEvent();
                setAnimDuration(ConfigValues.getRequestTimeoutMillis());
                skipToMain(SplashFragment.this);
                contentLayout2.setVisibility(View.GONE);
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
            }
        });

        skip.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View a) {
                EventTracker.logFirstEvent();
                setAnimDuration(ConfigValues.getRequestTimeoutMillis());
                skipToMain(SplashFragment.this);
                contentLayout1.setVisibility(View.GONE);
                AnalyticsReporter.track(StringDecoder.decode(""), StringDecoder.decode(""), null, StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
            }
        });
    }

    public final void startPulse() {
        ObjectAnimator sx = ObjectAnimator.ofFloat(logoView, View.SCALE_X, 1.0f, 1.1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(logoView, View.SCALE_Y, 1.0f, 1.1f);
        pulseAnimator = new AnimatorSet();
        if (pulseAnimator != null) {
            pulseAnimator.setDuration(animDuration);
        }

        if (pulseAnimator != null) {
            pulseAnimator.playTogether(sx, sy);
        }

        if (pulseAnimator != null) {
            pulseAnimator.start();
        }
    }

    public final void markFinished() {
        PictureViewModel v = viewModel;
        boolean available = false;
        if (v != null) {
            LiveData data = v.getAvailability();
            if (data != null) {
                available = Intrinsics.areEqual(data.getValue(), Boolean.TRUE);
            }
        }
        if (available) return;

        PictureViewModel v1 = viewModel;
        if (v1 != null) {
            MutableLiveData<Boolean> data = v1.getAvailability();
            if (data != null) {
                data.postValue(Boolean.TRUE);
            }
        }
    }

    public final void startProgress() {
        ProgressBar b = progressBar;
        if (b != null) {
            b.setMax(100);
        }
        ProgressBar b1 = progressBar;
        if (b1 != null) {
            b1.setProgress(0);
        }

        ProgressBar b2 = progressBar;
        if (b2 != null) {
            b2.setVisibility(View.VISIBLE);
        }

        ValueAnimator a = ValueAnimator.ofInt(0, 100);
        a.setDuration(animDuration);
        startTime = System.currentTimeMillis();

        a.addUpdateListener(u -> onProgressUpdate(this, u));

        a.start();
    }

    // 状态监听
    public final void observeState(View v) {
        PictureViewModel v1 = viewModel;
        if (v1 != null) {
            LiveData status = v1.getStatus();
            if (status != null) {
                status.observe(getViewLifecycleOwner(), (Observer<Integer>) s -> handleState(this, v, s));
            }
        }

        FragmentActivity a = getActivity();
        if (a != null) {
            PictureViewModel v2 = viewModel;
            if (v2 != null) {
                v2.checkAvailability(a);
            }
        }
    }

    // 跳转
    public final void jumpToMain() {
        String eventName = StringDecoder.decode("");
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            bundle.putString(StringDecoder.decode(""), Fornax.TLZLLz.d() + "," + Fornax.TLZLLz.v());
        } catch (Throwable th) {
            // 空异常处理
        }
        Unit unit = Unit.INSTANCE;
        SdkFacade.dispatchEvent(eventName, 67244405, bundle);
        IdManager.release();
        FragmentActivity a = getActivity();
        if (a != null) {
            AppInitializer.flags.applyTo(a);
            PrivacyGuard.agree(a);
            ViewGroup containerView = container;
            EventTracker.logFirstEvent();
            if (containerView != null) {
                containerView.post(() -> replaceCode(a));
            }
            SdkInitHelper.INSTANCE.initInBackground(a);
        }

        startAnimations();
        ResultStore.instance.query(SdkFacade.getApplication(), callback);
        SyncFacade.INSTANCE.setSyncEnabled(true);
        loadGoods();

        ActivityLauncher.INSTANCE.doNothing();
        ShareAdGate.INSTANCE.setShareConfig(null);
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
        return i.inflate(R.layout.fragment_splash, c, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnimatorSet a = pulseAnimator;
        if (a != null) {
            a.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        ResultStore.instance.unregister(callback);
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        viewModel = new ViewModelProvider(this).get(PictureViewModel.class);
        FrameLayout contentLayout = v.findViewById(R.id.a_l);
        container = v.findViewById(R.id.s_c);
        ViewGroup progressContainer = v.findViewById(R.id.p_l);
        progressBar = v.findViewById(R.id.s_pb);
        logoView = v.findViewById(R.id.f2);
        observeState(v);
        AnalyticsReporter.trackPage(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, 508, null);
    }

    // 加载商品
    public final void loadGoods() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashFragment$loadGoods$1(null));
    }

    public final long getAnimDuration() {
        return this.animDuration;
    }

    public final void startAnimations() {
        startProgress();
        startPulse();
        fadeIn(titleText, 0.0f, 1.0f, 1500L);
        fadeIn(subtitleText, 0.0f, 1.0f, 1500L);
        AnalyticsReporter.trackPage(StringDecoder.decode(""), StringDecoder.decode(""), null, null, null, null, null, null, null, 508, null);
    }

    public void clearViews() {
        viewCache.clear();
    }
}
