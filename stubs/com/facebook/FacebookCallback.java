package com.facebook;

/** Stand-in for the Facebook SDK's result callback: told how a share ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
