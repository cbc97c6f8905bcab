package core.tracking;

import android.content.Context;

import core.stats.Analytics;
import core.stats.AnalyticsEvent;
import app.sdk.core.SdkFacade;
import sdk.update.model.UpdateInfo;

// Reports that an offer was cleaned up after the installed version caught up with it.
public final class UpdateTracker {
    public static void track(Context context, UpdateInfo info) {
        int installed = info.installedInfo != null ? info.installedInfo.versionCode : 0;
        Analytics.logEvent(67285109, AnalyticsEvent.create("update_cleaned", SdkFacade.getEnvironment(), null,
                SdkFacade.getSessionStart(), installed, info.versionName), false);
    }
}
