package app.filecache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.sdk.core.SdkFacade;

/**
 * The uploaders' event files (serialized lists in the app's files dir): write adds to what the file holds,
 * read takes all of it out.
 */
public final class ObjectFileStore {
    public static File fileOf(String path) {
        return new File(SdkFacade.getContext().getFilesDir(), path);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> load(File file) {
        if (!file.isFile()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<T>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static synchronized <T> List<T> readEntries(String path) {
        File file = fileOf(path);
        List<T> entries = load(file);
        file.delete();
        return entries;
    }

    public static synchronized <T> boolean writeEntries(List<T> entries, String path) {
        File file = fileOf(path);
        List<T> all = load(file);
        synchronized (entries) {
            all.addAll(entries);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(all));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
