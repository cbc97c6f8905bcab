package app.sdk.core.util;

// Loads native libraries through the loader that was set (the patch loader's, which prefers a patched copy),
// else through the system.
public final class NativeLibLoader {

    public interface LibraryLoader {
        void load(String libraryName);
    }

    public static volatile LibraryLoader loader;

    public static void setLoader(LibraryLoader libraryLoader) {
        loader = libraryLoader;
    }

    public static void loadLibrary(String libraryName) {
        LibraryLoader current = loader;
        if (current != null) {
            current.load(libraryName);
        } else {
            System.loadLibrary(libraryName);
        }
    }
}
