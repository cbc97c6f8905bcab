package browser.tersearch.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;

import java.util.Enumeration;
import java.util.Vector;

import browser.tersearch.res.StringIds;
import app.web.dialog.WebPermissionDialog;
import common.util.codec.StringDecoder;

public class DialogHelper {

    public static void showJsAlert(Context context, String url, String message, final JsResult jsResult) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(url)) {
            builder.setTitle(url);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                jsResult.confirm();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                jsResult.cancel();
            }
        });
        builder.show();
    }

    public static interface SslErrorCallback {
        void proceed();
        void cancel();
        void onCancel();
    }

    public static void showSslErrorDialog(Context context, final SslErrorCallback callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.ssl_dialog_error_title));
        builder.setMessage(context.getString(StringIds.ssl_dialog_error_message));
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.proceed();
            }
        });
        builder.setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        builder.show();
    }

    public static final void showGeolocationPrompt(final Activity activity, final String origin,
                                                   final GeolocationPermissions.Callback callback) {

        final WebPermissionDialog dialog = new WebPermissionDialog(activity);
        dialog.show();
        dialog.setDescription(origin + " " + activity.getResources()
                .getString(StringIds.geolocation_permissions_prompt_message));
        dialog.setConfirmText(StringIds.geolocation_permissions_prompt_share);
        dialog.setCancelText(StringIds.geolocation_permissions_prompt_dont_share);
        dialog.updateLayoutWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.invoke(origin, false, false);
                    }
                }
                return false;
            }
        });
        dialog.setListener(new WebPermissionDialog.PermissionListener() {
            @Override public void onConfirm() {
                if (callback != null) {
                    callback.invoke(origin, true, true);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.invoke(origin, false, false);
                }
            }
        });
    }


    public static final void showJsConfirm(Context context, String url, String message,
                                           final JsResult jsResult){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(url)) {
            builder.setTitle(url);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(StringIds.common_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                jsResult.confirm();
            }
        });
        builder.setNegativeButton(StringIds.common_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                jsResult.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                jsResult.cancel();
            }
        });
        builder.show();
    }


    @SuppressLint({"NewApi"})
    @TargetApi(21)
    public static final void showMediaPermissionPrompt(final Activity activity, final PermissionRequest permissionRequest) {
        if (permissionRequest == null) {
            return;
        }
        String[] resourcesList = permissionRequest.getResources();
        Vector resourcesNameList = new Vector();

        for (String res : resourcesList) {
            if (res.equals(StringDecoder.decode(""))) {
                resourcesNameList.add(activity.getResources().getString(StringIds.resource_video_capture));
            } else if (res.equals(StringDecoder.decode(""))) {
                resourcesNameList.add(activity.getResources().getString(StringIds.resource_audio_capture));
            } else if (res.equals(StringDecoder.decode(""))) {
                resourcesNameList.add(activity.getResources().getString(StringIds.resource_protected_media_id));
            }
        }

        if (resourcesNameList.isEmpty()) {
            return;
        }

        // Only the first two resource names are shown
        Enumeration resourceEnum = resourcesNameList.elements();
        StringBuilder resourcesDescription = new StringBuilder((String)resourceEnum.nextElement());
        if (resourceEnum.hasMoreElements()) {
            String sorc = (String)resourceEnum.nextElement();
            resourcesDescription.append(StringDecoder.decode("")).append(sorc);
        }

        final String permissionPromptMsg = permissionRequest.getOrigin() + resourcesDescription.toString();

        final WebPermissionDialog dialog = new WebPermissionDialog(activity);
        dialog.show();
        dialog.setDescription(permissionPromptMsg);
        dialog.setConfirmText(StringIds.common_accept);
        dialog.setCancelText(StringIds.common_decline);
        dialog.updateLayoutWidth();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    permissionRequest.deny();
                }
                return false;
            }
        });
        dialog.setListener(new WebPermissionDialog.PermissionListener() {
            @Override public void onConfirm() {
                permissionRequest.grant(permissionRequest.getResources());
            }

            @Override
            public void onCancel() {
                permissionRequest.deny();
            }
        });
    }
}
