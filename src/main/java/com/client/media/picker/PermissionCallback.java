package com.client.media.picker;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

public final class PermissionCallback
        implements OnPermissionsInterceptListener {

    public final String tag;

    public PermissionCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissions) {
        return ImagePickerHelper.shouldOpenSettings(
                ImagePickerHelper.INSTANCE, permissions, fragment);
    }

    @Override
    public void requestPermission(Fragment fragment,
                                               String[] permissions, OnRequestPermissionListener callback) {
        ImagePickerHelper.requestPermissionsFor(
                ImagePickerHelper.INSTANCE, tag,
                fragment, permissions, callback);
    }
}
