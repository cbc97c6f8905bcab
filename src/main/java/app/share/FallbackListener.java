package app.share;

import android.content.Context;

public interface FallbackListener {
    void onNotInstalled(Context context, String packageName);
}
