package client.wallpaper.common.storage;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

// Text files kept in the app's cache folder (the wallpaper/tag list caches).
public final class FileCache {

    private FileCache() {
    }

    // The file's text, or null when it is missing, longer than maxSize bytes or unreadable.
    public static String read(Context context, String name, long maxSize) {
        File file = new File(context.getCacheDir(), name);
        if (!file.isFile() || file.length() > maxSize) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean write(Context context, String text, String name) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // The cache folder's path, ending with a separator.
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }

    public static boolean delete(Context context, String name) {
        return new File(context.getCacheDir(), name).delete();
    }
}
