package core.init;

import android.app.Application;

import app.download.manager.TaskManager;

// The last step of the update side's start: downloads left pending get their service again.
public final class AppInitializer {
    public static void initApp(Application application) {
        TaskManager.getInstance(application).onApplicationCreate(application);
    }
}
