package com.wallpaper.util.image;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

// Writes a bitmap as a PNG file (the share picture that ShareAdGate sends).
public final class ExifUtil {
    public static void saveWithExif(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
