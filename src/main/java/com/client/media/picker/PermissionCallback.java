package com.client.media.picker;

import androidx.fragment.app.Fragment;

import com.selector.gallery.lib.listener.DisplayUtils;
import com.selector.gallery.lib.listener.PermissionResultCallback;

public final class PermissionCallback
        implements DisplayUtils {

    public final String tag;

    public PermissionCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public boolean checkPermissions(Fragment fragment, String[] permissions) {
        return ImagePickerHelper.shouldOpenSettings(
                ImagePickerHelper.INSTANCE, permissions, fragment);
    }

    @Override
    public void requestPermissionsWithCallback(Fragment fragment,
                                               String[] permissions, PermissionResultCallback callback) {
        ImagePickerHelper.requestPermissionsFor(
                ImagePickerHelper.INSTANCE, tag,
                fragment, permissions, callback);
    }
}
