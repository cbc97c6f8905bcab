/*
 * Supplies shared helpers for the DNS and session caches: fixed and configured limits, a
 * time-and-config gate, CRC32 checksums used to build file names, and the directory that holds
 * every cache file. getCacheFile always places files in that one subdirectory of the app's files
 * dir and creates it on demand. patchSocketFactory separately reaches through private fields on
 * devices below Android 9 to clear a map and install a Tls11SocketFactory or Tls12SocketFactory.
 * It keeps three of its Field lookups in static fields between calls.
 */
package app.dnscache;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.Nullable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.CRC32;

import javax.net.ssl.SSLSocketFactory;

import org.Tls11SocketFactory;
import org.Tls12SocketFactory;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.NibbleDecoder;
import common.util.codec.StringDecoder;

@SuppressLint("LongLogTag")
public class CacheFiles {

    /**
     * Caps how many session files may sit in the cache directory before SessionCache.writeSession
     * starts pruning; a fixed 50.
     */
    public static int getMaxFileCount() {
        return 50;
    }

    /**
     * Reads a configured address limit (default "10") and clamps it to 1..10, so "25" gives 10 and
     * "0" gives 1; a non-numeric value falls back to 10.
     */
    public static int getMaxAddresses() {
        try {
            String config = SdkFacade.getConfig(StringDecoder.decode(""), String.valueOf(10));
            int maxConfigAddresses = Integer.parseInt(config);
            return Math.max(1, Math.min(10, maxConfigAddresses));
        } catch (NumberFormatException ignored) {
            return 10;
        }
    }

    /**
     * Returns true for the first 20 seconds after SdkFacade's startup time, and afterwards only
     * when the configured value equals a decoded constant; the callers in HostAddressCache and
     * SessionCache return early when this is true.
     */
    public static boolean isConfigValid() {
        boolean validate = System.currentTimeMillis() - SdkFacade.getStartupTime() > 20 * 1000;
        if (validate) {
            String config = SdkFacade.getConfig(StringDecoder.decode(""), StringDecoder.decode(""));
            return StringDecoder.decode("").equals(config);
        }
        return true;
    }

    /**
     * One instance is shared by every checksum call; checksum resets it first so earlier input
     * never carries into a later value.
     */
    public static CRC32 crc32 = new CRC32();

    public static long checksum(final byte[] input) {
        crc32.reset();
        crc32.update(input);
        return crc32.getValue();
    }

    /**
     * Returns null only for a null name; otherwise it makes sure the cache directory exists and
     * returns a File inside it, which may not exist yet.
     */
    @Nullable
    public static File getCacheFile(final String filename) {
        if (null == filename) {
            return null;
        }
        final File cacheDirectory = getCacheDir();
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return new File(cacheDirectory, filename);
    }

    public static File getCacheDir() {
        File filesDir = SdkFacade.getContext().getFilesDir();
        return new File(filesDir, StringDecoder.decode(""));
    }

    /**
     * These are resolved lazily by patchSocketFactory and reused afterwards; each one is looked up
     * on the runtime class of the object it reads from.
     */
    public static Field providerField;
    public static Field wrappedField;
    public static Field delegateField;

    // Below API 28, clears a map inside the wrapped factory and swaps in a TLS socket factory via reflection.
    public static void patchSocketFactory(SSLSocketFactory socketFactory) {

        int sdkInt = Build.VERSION.SDK_INT;
        // Android 9 (API 28) and above leave the factory untouched.
        if (sdkInt >= Build.VERSION_CODES.P) {
            return;
        }
        // Any reflection failure (missing field, wrong type, null hop) is swallowed, leaving the
        // factory in whatever state it reached.
        try {
            if (null == delegateField) {
                delegateField = socketFactory
                        .getClass()
                        .getDeclaredField(NibbleDecoder.decodeString(new byte[]{}));

                delegateField.setAccessible(true);
            }
            // Walks socketFactory, then delegate, then wrapped factory; each hop reads a private
            // field made accessible above.
            Object delegate = delegateField.get(socketFactory);

            if (null == wrappedField) {
                wrappedField = delegate
                        .getClass()
                        .getDeclaredField(NibbleDecoder.decodeString(new byte[]{}));
                wrappedField.setAccessible(true);
            }

            Object wrappedSocketFactory = wrappedField.get(delegate);

            // Unlike the other three fields, this one is looked up again on every call rather than
            // cached.
            Field confField = wrappedSocketFactory
                    .getClass()
                    .getDeclaredField(StringDecoder.decode(""));

            confField.setAccessible(true);
            // The map is emptied on every call before the provider check, so it is cleared even
            // when the right factory is already installed.
            Map hashMap = (Map) confField.get(wrappedSocketFactory);
            hashMap.clear();

            if (null == providerField) {
                providerField = wrappedSocketFactory
                        .getClass()
                        .getDeclaredField(NibbleDecoder.decodeString(new byte[]{}));

                providerField.setAccessible(true);
            }

            Object o = providerField.get(wrappedSocketFactory);

            // Below API 19 a Tls11SocketFactory is installed, otherwise a Tls12SocketFactory;
            // nothing is replaced if the field already holds that type.
            if (Build.VERSION.SDK_INT < 19) {
                if (o instanceof Tls11SocketFactory) return;
                providerField.set(wrappedSocketFactory, new Tls11SocketFactory());
            } else {
                if (o instanceof Tls12SocketFactory) return;
                providerField.set(wrappedSocketFactory, new Tls12SocketFactory());
            }

            o = providerField.get(wrappedSocketFactory);

        } catch (Exception ignored) {
        }
    }

}
