package com.ai.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.common.app.Attribution;
import app.core.startup.OnceRunner;
import app.core.startup.StateObservable;
import common.util.codec.StringDecoder;
import com.privacy.agreement.guard.PrivacyGuard;
import com.runtime.env.process.AppEnv;
import com.tencent.tinker.entry.ApplicationLike;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class TinkerBaseApplication extends ApplicationLike {

    public static final String TAG = StringDecoder.decode("");

    public static final Companion Companion = new Companion();

    public TinkerBaseApplication(Application application, int i, boolean z, long l, long l1, Intent intent) {
        super(application, i, z, l, l1, intent);
    }

    /**
     * @return activities allowed to start before the privacy agreement is agreed
     */
    public Class<? extends Activity>[] activitiesAllowedStartBeforePrivacyAgreementAgreed() {
        return new Class[0];
    }

    /**
     * get the user's attribution type
     *
     * @return the attribution type, or null when it is not known yet
     */
    public abstract Attribution.Type getAttribution(Context context);

    public abstract boolean isPrivacyAgreementAgreed();

    @CallSuper
    public void onAttributionComplete(Application application, Attribution.Type attribution, boolean isMainProcess) {
    }

    @CallSuper
    public void onBaseContextAttached(Application application, boolean isMainProcess, boolean privacyAgreementAgreed) {
    }

    @CallSuper
    public void onCreate(Application application, boolean isMainProcess, boolean privacyAgreementAgreed) {
    }

    @CallSuper
    public void onPrivacyAgreementAgreed(Application application, boolean isMainProcess) {
    }

    @CallSuper
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean isMainProcess) {
    }

    public abstract void startSplashActivity();

    // Waits for the attribution state once, then reports it
    private void observeUserAttribution() {
        StateObservable.INSTANCE.addStateObserver(new StateObservable.StateObserver() {
            @Override
            public void update(StateObservable observable, Attribution.Type type) {
                observable.deleteObserver(this);
                OnceRunner.INSTANCE.runOnce(type, new AttributionListener(TinkerBaseApplication.this));
            }
        });
    }

    @CallSuper
    @Override
    public void onBaseContextAttached(Context context) {
        PrivacyGuard.register(new PrivacyGuard.Callback() {

            @Override
            public boolean isAgreed() {
                return isPrivacyAgreementAgreed();
            }

            @Override
            public void onAgreed() {
                onPrivacyAgreementAgreed(getApplication(), AppEnv.isMainProcess());
            }

            @Override
            public Class<? extends Activity>[] getActivities() {
                return activitiesAllowedStartBeforePrivacyAgreementAgreed();
            }

            @Override
            public void onShowSplash(Context context) {
                startSplashActivity();
            }
        });
        final String packageName = context.getPackageName();
        final boolean isMainProcess = Intrinsics.areEqual(packageName, AppEnv.getProcessTag());
        onBaseContextAttached(getApplication(), isMainProcess, isPrivacyAgreementAgreed());
    }

    @CallSuper
    @Override
    public void onCreate() {
        final boolean isMainProcess = AppEnv.isMainProcess();
        onCreate(getApplication(), isMainProcess, isPrivacyAgreementAgreed());

        PrivacyGuard.init(getApplication());

        if (isPrivacyAgreementAgreed()) {
            PrivacyGuard.start(getApplication());

            Attribution.Type attribution = getAttribution(getApplication());
            if (attribution != null) {
                OnceRunner.INSTANCE.runOnce(attribution, new Function1<Attribution.Type, Unit>() {
                    @Override
                    public Unit invoke(Attribution.Type attribution) {
                        onAttributionComplete(getApplication(), attribution, AppEnv.isMainProcess());
                        return Unit.INSTANCE;
                    }
                });
            }
            else {
                observeUserAttribution();
            }
        }
        else {
            observeUserAttribution();
            onPrivacyAgreementDisagreedWhenApplicationOnCreate(getApplication(), AppEnv.isMainProcess());
        }
    }

    public static final class Companion {
    }
}
