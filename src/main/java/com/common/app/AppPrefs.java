package com.common.app;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

// The view model the main screens share (the activity's, which its fragments get too): the speak button's
// state and text, refresh and hint signals, and the fragments' message, loading and busy states.
public final class AppPrefs extends ViewModel {
    public static final Companion Companion = new Companion();

    public final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> buttonText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showHint = new MutableLiveData<>();
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> busyLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getButtonEnabled() {
        return buttonEnabled;
    }

    public final MutableLiveData<String> getButtonText() {
        return buttonText;
    }

    public final MutableLiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public final MutableLiveData<Boolean> getShowHint() {
        return showHint;
    }

    public final MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public final MutableLiveData<Boolean> getBusyLiveData() {
        return busyLiveData;
    }

    public static final class Companion {
        public static volatile Application application;

        // Called once from the Application: the app these view models serve.
        public final void init(Application app) {
            application = app;
        }
    }
}
