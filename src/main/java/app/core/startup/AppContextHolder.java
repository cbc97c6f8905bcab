package app.core.startup;

import android.app.Application;

import app.bootstrap.notify.InitCallback;

public final class AppContextHolder implements InitCallback {
    public final Application application;

    public AppContextHolder(Application application) {
        this.application = application;
    }
}
