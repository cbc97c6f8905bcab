package com.client.media.picker;

import kotlin.jvm.internal.Intrinsics;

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
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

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
                                                   String[] permissions, OnRequestPermissionListener callback) {
        helper.requestPermissions(chatId, fragment, permissions, callback);
    }

    public static final boolean shouldOpenSettings(ImagePickerHelper helper, String[] permissions, Fragment fragment) {
        return helper.openSettingsIfDenied(permissions, fragment);
    }

    public final void openGallery(Activity activity, String chatId,
                                       OnResultCallbackListener<LocalMedia> listener) {
        PictureSelectorStyle theme = buildPickerTheme(activity);
        PictureSelectionModel model = PictureSelector.create(activity).openGallery(1);

        model.setImageEngine(GlideImageLoader.getInstance());
        model.setImageSpanCount(3);
        model.setSelectorUIStyle(theme);

        model.setSelectionMode(1);
        model.isDirectReturnSingle(true);
        model.isDisplayCamera(true);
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
        if (Intrinsics.areEqual(permissions[0],
                new PermissionHelper().getSpecialPermission())) {
            return new PermissionHelper().requestSpecialPermission(
                    fragment != null ? fragment.getActivity() : null);
        }
        if (Intrinsics.areEqual(permissions[0],
                StringDecoder.decode(""))) {
            new PermissionHelper().showDeniedHint(
                    fragment != null ? fragment.getActivity() : null);
        }
        return false;
    }

    public final void requestPermissions(String chatId, Fragment fragment,
                                         String[] permissions, OnRequestPermissionListener callback) {
        boolean willExplain = false;

        if (permissions != null && permissions.length != 0) {
            if (Intrinsics.areEqual(permissions[0],
                    StringDecoder.decode(""))
            ||
            Intrinsics.areEqual(permissions[0],
                    StringDecoder.decode(""))) {
                willExplain = new PermissionHelper().showMediaRationale(
                        fragment != null ? fragment.getActivity() : null, chatId, true);
            }

            else if (Intrinsics.areEqual(permissions[0],
                    StringDecoder.decode(""))) {
                willExplain = new PermissionHelper().showRationale(
                        fragment != null ? fragment.getActivity() : null, chatId, false);
            }

            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Intrinsics.areEqual(permissions[0],
                        StringDecoder.decode(""))) {
                    willExplain = new PermissionHelper().showMediaRationale(
                            fragment != null ? fragment.getActivity() : null, chatId, true);
                }
            }
        }

        if (callback != null) {
            callback.onCall(permissions, !willExplain);
        }
    }

    public final PictureSelectorStyle buildPickerTheme(Context context) {
        PictureSelectorStyle theme = new PictureSelectorStyle();

        PictureWindowAnimationStyle onlyBar = new PictureWindowAnimationStyle();
        onlyBar.setActivityEnterAnimation(2130772035);
        onlyBar.setActivityExitAnimation(2130772025);
        theme.setWindowAnimationStyle(onlyBar);

        TitleBarStyle showBar = new TitleBarStyle();
        showBar.setTitleBackgroundColor(ContextCompat.getColor(context, 2131100104));
        showBar.setHideCancelButton(true);
        showBar.setTitleLeftBackResource(2131231053);
        showBar.setTitleDrawableRightResource(2131231484);
        showBar.setTitleTextColor(ContextCompat.getColor(context, 2131100083));
        showBar.setTitleCancelTextColor(ContextCompat.getColor(context, 2131100070));
        showBar.setDisplayTitleBarLine(true);
        theme.setTitleBarStyle(showBar);

        BottomNavBarStyle colorInfo = new BottomNavBarStyle();
        final String colorValue = StringDecoder.decode("");
        colorInfo.setBottomNarBarBackgroundColor(Color.parseColor(colorValue));
        colorInfo.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, 2131100070));
        colorInfo.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, 2131100076));
        colorInfo.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, 2131100092));
        colorInfo.setCompleteCountTips(false);
        colorInfo.setBottomEditorTextColor(ContextCompat.getColor(context, 2131100070));
        colorInfo.setBottomOriginalTextColor(ContextCompat.getColor(context, 2131100070));
        theme.setBottomBarStyle(colorInfo);

        SelectMainStyle bottom = new SelectMainStyle();
        bottom.setMainListBackgroundColor(ContextCompat.getColor(context, 2131100104));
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
                                                     int requestCode, OnCallbackListener<Boolean> callback) {
    }

    public static final class CropStarter
            implements CropFileEngine {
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
