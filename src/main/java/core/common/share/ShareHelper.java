package core.common.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/** Shares a picture: writes it as a PNG into the cache and hands it to the system's share sheet. */
public final class ShareHelper {

    public final void shareBitmap(Context context, Bitmap bitmap, String subject, String text, String fileName) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, fileName == null ? "share.png" : fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        app.share.ShareHelper.attachFiles(context, subject == null ? "" : subject, text == null ? "" : text,
                Collections.singletonList(file.getPath()), intent);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
