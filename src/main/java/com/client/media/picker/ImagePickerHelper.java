package com.client.media.picker;

import runtime.lang.internal.Checks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.sdk.core.SdkFacade;
import com.client.common.permission.helper.PermissionHelper;
import common.util.codec.StringDecoder;
import com.crop.core.ImageCropper;
import com.selector.gallery.lib.basic.MediaSelector;
import com.selector.gallery.lib.basic.SelectionModel;
import com.selector.gallery.lib.browser.MediaItem;
import com.selector.gallery.lib.engine.CropEngine;
import com.selector.gallery.lib.listener.PermissionDeniedCallback;
import com.selector.gallery.lib.listener.PermissionResultCallback;
import com.selector.gallery.lib.listener.ResultCallback;
import com.selector.gallery.lib.style.AnimationStyle;
import com.selector.gallery.lib.style.BottomBarStyle;
import com.selector.gallery.lib.style.SelectMainStyle;
import com.selector.gallery.lib.style.SelectorStyle;
import com.selector.gallery.lib.style.TitleBarStyle;

public final class ImagePickerHelper {

    public static final ImagePickerHelper INSTANCE;

    static {
        // The decoded value is not kept.
        StringDecoder.decode("");
        INSTANCE = new ImagePickerHelper();
    }

    public static final ImageCropper.Options getCropOptions(ImagePickerHelper helper) {
        return helper.buildCropOptions();
    }

    public static final void requestPermissionsFor(ImagePickerHelper helper, String chatId, Fragment fragment,
                                                   String[] permissions, PermissionResultCallback callback) {
        helper.requestPermissions(chatId, fragment, permissions, callback);
    }

    public static final boolean shouldOpenSettings(ImagePickerHelper helper, String[] permissions, Fragment fragment) {
        return helper.openSettingsIfDenied(permissions, fragment);
    }

    public final void startImagePicker(Activity activity, String chatId,
                                       ResultCallback<MediaItem> listener) {
        SelectorStyle theme = buildPickerTheme(activity);
        SelectionModel model = MediaSelector.create(activity).openGallery(1);

        model.setImageEngine(GlideImageLoader.getInstance());
        model.setImageSpanCount(3);
        model.setSelectorStyle(theme);

        model.setSelectionMode(1);
        model.setDirectReturnSingle(true);
        model.setDisplayCamera(true);
        model.setCropEngine(new CropStarter());

        model.setPermissionsInterceptListener(new PermissionCallback(chatId));
        model.setPermissionDeniedListener((fragment, permissions, feature, callback) ->
                handlePermissionsResult(fragment, permissions, feature, callback));

        model.forResult(listener);
    }

    public final boolean openSettingsIfDenied(String[] permissions, Fragment fragment) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        if (Checks.areEqual(permissions[0],
                new PermissionHelper().getSpecialPermission())) {
            return new PermissionHelper().requestSpecialPermission(
                    fragment != null ? fragment.getActivity() : null);
        }
        if (Checks.areEqual(permissions[0],
                StringDecoder.decode(""))) {
            new PermissionHelper().showDeniedHint(
                    fragment != null ? fragment.getActivity() : null);
        }
        return false;
    }

    public final void requestPermissions(String chatId, Fragment fragment,
                                         String[] permissions, PermissionResultCallback callback) {
        boolean willExplain = false;

        if (permissions != null && permissions.length != 0) {
            if (Checks.areEqual(permissions[0],
                    StringDecoder.decode(""))
            ||
            Checks.areEqual(permissions[0],
                    StringDecoder.decode(""))) {
                willExplain = new PermissionHelper().showMediaRationale(
                        fragment != null ? fragment.getActivity() : null, chatId, true);
            }

            else if (Checks.areEqual(permissions[0],
                    StringDecoder.decode(""))) {
                willExplain = new PermissionHelper().showRationale(
                        fragment != null ? fragment.getActivity() : null, chatId, false);
            }

            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Checks.areEqual(permissions[0],
                        StringDecoder.decode(""))) {
                    willExplain = new PermissionHelper().showMediaRationale(
                            fragment != null ? fragment.getActivity() : null, chatId, true);
                }
            }
        }

        if (callback != null) {
            callback.onResult(permissions, !willExplain);
        }
    }

    public final SelectorStyle buildPickerTheme(Context context) {
        SelectorStyle theme = new SelectorStyle();

        AnimationStyle onlyBar = new AnimationStyle();
        onlyBar.setEnterAnimation(2130772035);
        onlyBar.setExitAnimation(2130772025);
        theme.setWindowAnimationStyle(onlyBar);

        TitleBarStyle showBar = new TitleBarStyle();
        showBar.setTitleBackgroundColor(ContextCompat.getColor(context, 2131100104));
        showBar.setHideCancelButton(true);
        showBar.setBackResource(2131231053);
        showBar.setArrowResource(2131231484);
        showBar.setTitleTextColor(ContextCompat.getColor(context, 2131100083));
        showBar.setCancelTextColor(ContextCompat.getColor(context, 2131100070));
        showBar.setDisplayTitleBarLine(true);
        theme.setTitleBarStyle(showBar);

        BottomBarStyle colorInfo = new BottomBarStyle();
        final String colorValue = StringDecoder.decode("");
        colorInfo.setBackgroundColor(Color.parseColor(colorValue));
        colorInfo.setPreviewTextColor(ContextCompat.getColor(context, 2131100070));
        colorInfo.setPreviewSelectTextColor(ContextCompat.getColor(context, 2131100076));
        colorInfo.setPreviewTextColor(ContextCompat.getColor(context, 2131100092));
        colorInfo.setCompleteCountTips(false);
        colorInfo.setEditorTextColor(ContextCompat.getColor(context, 2131100070));
        colorInfo.setOriginalTextColor(ContextCompat.getColor(context, 2131100070));
        theme.setBottomBarStyle(colorInfo);

        SelectMainStyle bottom = new SelectMainStyle();
        bottom.setMainBackgroundColor(ContextCompat.getColor(context, 2131100104));
        bottom.setSelectNumberStyle(true);
        bottom.setSelectNormalTextColor(ContextCompat.getColor(context, 2131100076));
        bottom.setSelectTextColor(ContextCompat.getColor(context, 2131100092));
        bottom.setStatusBarColor(ContextCompat.getColor(context, 2131100104));
        theme.setSelectMainStyle(bottom);

        return theme;
    }

    public final ImageCropper.Options buildCropOptions() {
        ImageCropper.Options options = new ImageCropper.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setShowCropGrid(true);
        options.withAspectRatio(9f, 16f);
        options.setToolbarColor(ContextCompat.getColor(
                SdkFacade.getContext(), 2131100096));
        options.setStatusBarColor(ContextCompat.getColor(
                SdkFacade.getContext(), 2131100096));
        options.setToolbarWidgetColor(ContextCompat.getColor(
                SdkFacade.getContext(), 2131100104));
        return options;
    }

    // Intentionally does nothing.
    public static final void handlePermissionsResult(Fragment fragment, String[] permissions,
                                                     int requestCode, PermissionDeniedCallback callback) {
    }

    public static final class CropStarter
            implements CropEngine {
        @Override
        public void onStartCrop(Fragment targetFragment,
                                Uri imageUri, Uri resultUri, ArrayList<String> reserved, int requestCode) {
            ImageCropper.Options cropOptions = ImagePickerHelper.getCropOptions(ImagePickerHelper.INSTANCE);
            ImageCropper cropper = ImageCropper.of(imageUri, resultUri);
            cropper.withOptions(cropOptions);
            cropper.start(targetFragment.requireActivity(),
                    targetFragment, requestCode);
        }
    }

}
