package com.client.media.picker;

import android.content.Context;

import java.util.ArrayList;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PickerConfig implements PictureSelectorEngine {

    @Override
    public ImageEngine createImageLoaderEngine() {
        return GlideImageLoader.getInstance();
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return new OnInjectLayoutResourceListener() {
            @Override
            public int getLayoutResourceId(Context context, int mediaType) {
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
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> selected) {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    @Override
    public CompressEngine createCompressEngine() {
        return null;
    }

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }
}
