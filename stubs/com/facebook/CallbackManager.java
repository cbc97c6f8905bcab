package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import com.facebook.share.Sharer;

/**
 * Stand-in for the Facebook SDK's CallbackManager: keeps the callback a dialog registered for its request code
 * and tells it the outcome when the activity result for that code comes back (OK: success, else: cancel).
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        public final Map<Integer, FacebookCallback<Sharer.Result>> callbacks = new HashMap<>();

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(null));
            } else {
                callback.onCancel();
            }
            return true;
        }
    }
}
