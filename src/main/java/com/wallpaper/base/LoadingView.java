package com.wallpaper.base;

// A screen that can show and hide its loading indicator while ShareAdGate prepares a share.
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
