package com.ai.util;

import android.content.Context;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;

/** Saves a picture (by its URL) into the device's pictures, off the main thread. */
public final class ImageSaver {
    public static void save(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                File file = Glide.with(app).asFile().load(url).submit().get();
                MediaStore.Images.Media.insertImage(app.getContentResolver(), file.getPath(), file.getName(), null);
            } catch (Exception e) {
                // a picture that can't be fetched or stored is not saved
            }
        }).start();
    }
}
