package app.storage.files;

import android.content.Context;

import java.io.File;

import app.download.cache.AbstractDownloader;

// Files that the update downloads keep in the download folder, by name.
public final class FileStore {
    public static boolean delete(Context context, String fileKey) {
        File file = new File(AbstractDownloader.getNeptuneDownloadDir(context), fileKey);
        return file.exists() && file.delete();
    }
}
