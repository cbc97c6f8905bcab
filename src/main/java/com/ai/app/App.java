package com.ai.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

// The manifest's Application: Tinker's loader application, which loads any installed patch and then
// runs CameraApp (the app's ApplicationLike) through Tinker's inline fence.
public final class App extends TinkerApplication {
    public App() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.ai.app.CameraApp", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
