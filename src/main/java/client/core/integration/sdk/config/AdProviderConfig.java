/*
 * Supplies the ad provider's theme colour, background drawable, downloader and official URL, and
 * reports whether ads are on from a static flag. The official URL is read from base_host.prop with
 * an empty default, so callers get "" rather than null when the key is absent.
 */
package client.core.integration.sdk.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.qq.e.R;

import app.ads.AdProvider;
import app.settings.keys.SyncFacade;
import sdk.update.AdCallback;
import app.download.cache.AbstractDownloader;

public class AdProviderConfig extends AdProvider {

    public static String loadOfficialUrl(){
        return SyncFacade.getStringWithDefault("base_host.prop", "official_url", "");
    }

    @Override
    public int getThemeColor() {
        return R.color.white_90;
    }

    @Override
    public Drawable getBackground(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.online_bg_small);
    }

    @Override
    public AbstractDownloader createDownloader() {
        // Each call builds a new DownloadTaskManager, and its constructor registers that
        // instance's own listener with TaskManager.
        return new DownloadTaskManager();
    }

    @Override
    public String getOfficialUrl() {
        return loadOfficialUrl();
    }

    @Override
    public boolean isEnabled(Context context) {
        // The context is ignored; the result is only the shared static flag below, which starts
        // false.
        return enabled;
    }

    @Override
    public AdCallback getAdCallback() {
        return null;
    }




    public static boolean enabled = false;


}
