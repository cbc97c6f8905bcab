// Stand-in for the crop library (uCrop under another name; no build of it is served).
// It shows no crop screen: start() copies the picked image to the output as it is and hands the
// output back to the fragment at once, the way a finished crop screen would.
package com.crop.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImageCropper {

    private final Uri source;
    private final Uri destination;

    private ImageCropper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            resultCode = 96; // the crop library's RESULT_ERROR
        }
        fragment.onActivityResult(requestCode, resultCode, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
    }

    public static final class Options {
        public void setHideBottomControls(boolean hide) { }
        public void setFreeStyleCropEnabled(boolean enabled) { }
        public void setShowCropGrid(boolean show) { }
        public void withAspectRatio(float x, float y) { }
        public void setToolbarColor(int color) { }
        public void setStatusBarColor(int color) { }
        public void setToolbarWidgetColor(int color) { }
    }
}
