package app.core.ui.helper;

import android.content.Context;

import java.util.concurrent.Callable;

import bolts.Task;

import camera.core.common.VipManager;

public final class SdkInitHelper {
    public static final SdkInitHelper INSTANCE = new SdkInitHelper();

    // 在后台线程中执行
    public static final String prepareLogin(Context context) {
        VipManager.INSTANCE.prepareLogin(context);
        return null;
    }

    public final void initInBackground(final Context context) {

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return prepareLogin(context);
            }
        });
    }

}
