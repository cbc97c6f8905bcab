/*
 * Base for hooks in ObserverRegistry; defaults do nothing, and onProcess's default returns the
 * callback it was given unchanged.
 */
package app.ui;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ads.listener.AdDismissedCallback;

public abstract class ViewPlugin {

    public void onPrepare(@NonNull TextObserverView view, @NonNull RenderOptions options, @NonNull List<View> viewList) {
    }

    @CheckResult
    @Nullable
    public AdDismissedCallback onProcess(@NonNull TextObserverView view, @Nullable AdDismissedCallback callback, @Nullable String clickText) {
        return callback;
    }
}
