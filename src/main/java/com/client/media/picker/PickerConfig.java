package com.client.media.picker;

import android.content.Context;

import java.util.ArrayList;

import com.selector.gallery.lib.basic.SelectorFactory;
import com.selector.gallery.lib.browser.MediaItem;
import com.selector.gallery.lib.engine.Analytics;
import com.selector.gallery.lib.engine.AppPrefs;
import com.selector.gallery.lib.engine.CompressEngine;
import com.selector.gallery.lib.engine.CrashReportFactory;
import com.selector.gallery.lib.engine.CropFileEngine;
import com.selector.gallery.lib.engine.DeviceIds;
import com.selector.gallery.lib.engine.SandboxEngine;
import com.selector.gallery.lib.engine.VideoPlayerEngine;
import com.selector.gallery.lib.listener.PlaceholderProvider;
import com.selector.gallery.lib.listener.ResultCallback;

public class PickerConfig implements AppPrefs {

    @Override
    public CrashReportFactory getImageLoader() {
        return GlideImageLoader.getInstance();
    }

    @Override
    public PlaceholderProvider getPlaceholderProvider() {
        return new PlaceholderProvider() {
            @Override
            public int getPlaceholderResId(Context context, int mediaType) {
                // Resource id per media type; 0 when none applies.
                int placeholderResId = 0;
                switch (mediaType) {
                    case 1:
                        placeholderResId = 2131493310;
                        break;
                    case 2:
                        placeholderResId = 2131493309;
                        break;
                    case 3:
                        placeholderResId = 2131493311;
                        break;
                    case 6:
                        placeholderResId = 2131493306;
                        break;
                    case 7:
                        placeholderResId = 2131493313;
                        break;
                    case 9:
                        placeholderResId = 2131493312;
                        break;
                }
                return placeholderResId;
            }
        };
    }

    @Override
    public ResultCallback<MediaItem> getListener() {
        return new ResultCallback<MediaItem>() {
            @Override
            public void onResult(ArrayList<MediaItem> selected) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public Analytics getAnalytics() {
        return null;
    }

    @Override
    public CompressEngine getCompressEngine() {
        return null;
    }

    @Override
    public SelectorFactory getSelectorFactory() {
        return null;
    }

    @Override
    public CropFileEngine getCropFileEngine() {
        return null;
    }

    @Override
    public SandboxEngine getSandboxEngine() {
        return null;
    }

    @Override
    public DeviceIds getDeviceIds() {
        return null;
    }

    @Override
    public VideoPlayerEngine getVideoPlayerEngine() {
        return null;
    }
}
