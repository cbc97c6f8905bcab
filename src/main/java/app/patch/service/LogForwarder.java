/*
 * Lets the SDK's native-library loader load libraries through TinkerInitializer.loadLibrary, so
 * patched native libraries can be picked up.
 */
package app.patch.service;

import app.patch.loader.TinkerInitializer;
import app.sdk.core.util.NativeLibLoader;

public final class LogForwarder implements NativeLibLoader.LibraryLoader {
    public LogForwarder(PatchManager manager) {
    }

    @Override
    public final void load(String libraryName) {
        TinkerInitializer.loadLibrary(libraryName);
    }
}
