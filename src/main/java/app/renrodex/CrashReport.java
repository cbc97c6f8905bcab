package app.renrodex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.util.CrashUtils;
import reporting.crash.report.CrashCollector;
import reporting.crash.report.CrashCollector.CacheStrategy;
import reporting.crash.report.CrashCollector.DirectoryPort;
import reporting.crash.report.CrashCollector.EntrySink;
import app.crash.report.collect.CacheNameRules;
import app.crash.report.collect.ManifestNames;
import common.util.codec.StringDecoder;

/**
 * This class does the main work of caching, combining meta data with the
 * files gathered in the {@code cacheDir}.
 *
 * Data is added to the {@code cacheDir} path using the {@link #getWriter()} and
 * {@link #getDirectory()} methods. Everything is eventually packed into a zip archive.
 *
 * To reduce the amount of identical data, CrashReport also keeps track of names and hashes
 * of previously added files in SharedPreferences. Entries that were already seen are dropped
 * from the archive and referenced in the meta data instead.
 */

public class CrashReport implements Parcelable, CrashCollector {

    @NonNull public final File archiveFile;
    // CacheWriter instance is responsible for collecting files and data to be compressed
    public final CacheWriter writer;
    // Stores files into `cacheDir`
    public final CacheDirectory directory;
    public final File cacheDir;

    @Nullable public final Throwable error;

    // Caching strategy per entry name prefix
    public Map<String, CacheStrategy> strategies = new HashMap<>();
    public Map<String, String> hashes = new HashMap<>();

    public CrashReport(@NonNull final File outputDir,
                       @NonNull final File archiveFile,
                       @Nullable final Throwable error) {

        this.archiveFile = archiveFile;
        this.writer = new CacheWriter();
        this.directory = new CacheDirectory();
        this.cacheDir = outputDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        this.error = error;
    }

    @Override
    public DirectoryPort getDirectory() {
        return directory;
    }

    @Override
    public EntrySink getWriter() {
        return writer;
    }

    public void clear() {
        try {
            CrashUtils.forceDelete(cacheDir);
        } catch (IOException ignored) {
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /**
     * Set the caching strategy for a specified file.
     */
    @Override
    public void setStrategy(final String path, final CacheStrategy strategy) {
        if (strategy == null) {
            strategies.remove(path);
        } else {
            this.strategies.put(path, strategy);
        }
    }

    // Returns the part of the name after the last '/'
    public final String baseName(final String name) {
        if (name == null) {
            return null;
        }
        try {
            final int p = name.lastIndexOf('/') + 1;
            if (p == name.length()) {
                return entryName("");
            }
            final String base = name.substring(p);
            return base;
        } catch (final IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Check whether the current name/source is:
     * <ul><li>In the strategies list</li>
     * <li>Cached in Preferences, or {@code hash} present in Preferences</li>
     * </ul>
     * If the above conditions are met then we'll drop the content and write to meta instead.
     *
     * @param context  Context, for accessing SharedPreferences
     * @param name     Entry name
     * @param source   Entry content, either File or byte[] type
     * @param exHash   Hash of the exception stack-trace
     * @return String pair with the meta key and the previously cached value
     */
    public final Pair<String, String> resolve(final Context context,
                                              final String name,
                                              final Object source,
                                              final String exHash) {

        String cachedName = null;
        String hash = null;
        String prefix = null;
        CacheStrategy strategy = null;

        for (final String path : strategies.keySet()) {
            if (!name.startsWith(path)) {
                continue;
            }
            final CacheStrategy current = strategies.get(path);
            if (current != null) {
                if (current == CacheStrategy.NAME_ONLY) {
                    cachedName = CacheUtils.readEntry(context, path,
                            exHash, null, CacheStrategy.NAME_ONLY);
                } else {
                    if (hash == null) {
                        if (source instanceof File) {
                            hash = CacheUtils.fileHash((File) source);
                        } else {
                            hash = CacheUtils.hashBytes((byte[]) source);
                        }
                    }
                    cachedName = CacheUtils.readEntry(context, path,
                            exHash, hash, current);
                }
                strategy = current;
            }
            prefix = path;
            if (cachedName != null) {
                break;
            }
        }
        if (cachedName != null) {
            return Pair.create(StringDecoder.decode("") + prefix, cachedName);
        }
        if (strategy != null && hash != null) {
            hashes.put(name, hash);
        }
        return null;
    }

    public void restore(@NonNull final Context context, final byte[] data, @NonNull final String exHash) {
        final ByteArrayInputStream bais = new ByteArrayInputStream(data);
        final ZipInputStream zis = new ZipInputStream(bais);

        try {
            final String canonicalPath = context.getFilesDir().getCanonicalPath();
            final String metaHash = hashes.get(StringDecoder.decode(""));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                final File file = new File(canonicalPath, ze.getName());
                if (!file.getCanonicalPath().startsWith(canonicalPath)) {
                    throw new SecurityException(StringDecoder.decode("")
                            + ze.getName());
                }
                final String base = baseName(ze.getName());
                final String cachedHash = hashes.get(base);
                for (final String path : strategies.keySet()) {
                    if (!base.startsWith(path)) {
                        continue;
                    }
                    final CacheStrategy strategy = strategies.get(path);
                    Log.v(StringDecoder.decode(""), StringDecoder.decode("") + strategy
                            + StringDecoder.decode("") + base);
                    CacheUtils.writeCached(context, path,
                            metaHash, cachedHash, strategy, exHash);
                }
            }
        } catch (final IOException | SecurityException e ) {
        } finally {
            CrashUtils.closeQuietly(zis);
            CrashUtils.closeQuietly(bais);
        }
    }

    // For writing the CrashReport into a file

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final String arcPath = archiveFile.getAbsolutePath();
        dest.writeString(arcPath);
        ObjectOutputStream oos = null;
        try {
            final File file = new File(arcPath);
            file.getParentFile().mkdirs();
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(this);
        } catch (final IOException ex) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), ex);
        } finally {
            CrashUtils.closeQuietly(oos);
        }
    }

    public static final Creator<CrashReport> CREATOR = new Creator<CrashReport>() {
        @Override
        public CrashReport createFromParcel(final Parcel source) {
            final String arcPath = source.readString();
            ObjectInputStream ois = null;
            CrashReport cr = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(arcPath));
                cr = (CrashReport) ois.readObject();
            } catch (final IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                CrashUtils.closeQuietly(ois);
            }
            return cr;
        }

        @Override
        public CrashReport[] newArray(final int size) {
            return new CrashReport[size];
        }
    };

    public final String entryName(final String name) {
        if (name == null) {
            return null;
        }
        return StringDecoder.decode("") + name;
    }

    public ByteArrayPair packMetadata(final Context context) throws IOException {
        return pack(context, false);
    }

    public ByteArrayPair pack(final Context context, final boolean includeFiles) throws IOException {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final ZipOutputStream zos = new ZipOutputStream(baos);
        final ZipEntry metaEntry = new ZipEntry(StringDecoder.decode(""));

        final String exHash = CacheUtils.stackHash(error);
        if (exHash != null) {
            metaEntry.setComment(StringDecoder.decode("") + exHash);
            hashes.put(StringDecoder.decode(""), exHash);
        }
        zos.putNextEntry(metaEntry);

        boolean hasMiniDumps = false;
        boolean hasManifest = false;
        File[] children;
        if (includeFiles && (children = cacheDir.listFiles()) != null) {
            for (final File file : children) {
                if (file.length() <= 0) {
                    continue;
                }
                final String name = file.getName();
                if (ManifestNames.isManifest(name)) {
                    hasManifest = true;
                }
                if (CacheNameRules.isCacheName(name)) {
                    hasMiniDumps = true;
                }
                final Pair<String, String> metaHeader = resolve(context, name, file, exHash);
                if (metaHeader != null) {
                    writer.putMeta(metaHeader.first, metaHeader.second);
                } else {
                    final ZipEntry ze = new ZipEntry(entryName(name));
                    zos.putNextEntry(ze);
                    CrashUtils.copyStream(new FileInputStream(file), zos);
                    zos.closeEntry();
                }
            }
        }
        final String message = writer.getMeta(StringDecoder.decode(""));
        if (message != null) {
            writer.putMeta(StringDecoder.decode(""), hasMiniDumps ? StringDecoder.decode("")
                    : StringDecoder.decode(""));
            writer.putMeta(StringDecoder.decode(""), hasManifest ? StringDecoder.decode("")
                    : StringDecoder.decode(""));
            if (message.contains(StringDecoder.decode(""))) {
                writer.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                writer.putMeta(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        final Map<String, byte[]> buffer = CacheWriter.blobsOf(writer);
        for (final String key : buffer.keySet()) {
            final byte[] value = buffer.get(key);
            if (value == null || value.length == 0) {
                continue;
            }
            final Pair<String, String> metaHeader = resolve(context, key, value, exHash);
            if (metaHeader != null) {
                writer.putMeta(metaHeader.first, metaHeader.second);
            } else {
                final ZipEntry ze = new ZipEntry(entryName(key));
                zos.putNextEntry(ze);
                zos.write(value);
                zos.closeEntry();
            }
        }
        CacheWriter.buildEntriesOf(writer);
        final byte[] metaBytes = buffer.get(StringDecoder.decode(""));
        final ZipEntry entry = new ZipEntry(entryName(StringDecoder.decode("")));
        zos.putNextEntry(entry);
        zos.write(metaBytes);
        zos.closeEntry();
        zos.flush();
        zos.close();
        final byte[] bytes = baos.toByteArray();
        return new ByteArrayPair(bytes, metaBytes);
    }

    public class CacheDirectory implements DirectoryPort {

        // Copy the provided file to the specified filename in the
        // crash directory
        @Override
        public void store(@NonNull final String name,
                          @NonNull final File file) throws IOException {
            CrashUtils.copyFile(file, new File(dirOf(CrashReport.this), name));
        }

        @Override
        public File fileFor(@NonNull final String name) {
            return new File(dirOf(CrashReport.this), name);
        }
    }

    /**
     * Class responsible for collecting meta values and file contents
     * that are written to the crash zip file.
     */

    @VisibleForTesting
    public class CacheWriter implements EntrySink {
        public Map<String, byte[]> buffer;
        public Map<String, String> meta;

        public CacheWriter() {
            buffer = new HashMap<>();
            meta = new LinkedHashMap<>();
        }

        public static Map<String, byte[]> blobsOf(final CacheWriter cacheWriter) {
            return cacheWriter.blobs();
        }

        public static Map<String, byte[]> buildEntriesOf(final CacheWriter cacheWriter) throws IOException {
            return cacheWriter.buildEntries();
        }

        /**
         * Writes the given file into the stream for the given file name
         */
        @Override
        public void putFile(final String filename,
                            final File file) throws FileNotFoundException {
            putStream(filename, new FileInputStream(file));
        }

        @Override
        public void putMeta(String key, String value) {
            if (key == null) {
                return;
            }
            if (key.contains(StringDecoder.decode(""))) {
                key = key.replace(',', ';');
            }
            if (key.contains(StringDecoder.decode(""))) {
                key = key.replace('=', '-');
            }

            if (value != null && value.contains(StringDecoder.decode(""))) {
                value = value.replace(',', ';');
            }
            // values are cut to 500 characters, except for two keys
            if (!StringDecoder.decode("").equals(key)
                    && !StringDecoder.decode("").equals(key)) {
                if (value != null && value.length() > 500) {
                    value = value.substring(0, 500);
                }
            }
            if (value == null) {
                value = StringDecoder.decode("");
            }
            meta.put(key, value);
        }

        public String getMeta(final String key) {
            return meta.get(key);
        }

        public final Map<String, byte[]> blobs() {
            return buffer;
        }

        /**
         * Returns the buffered content for the given file name
         */
        @Override
        public byte[] getBlob(final String filename) {
            return buffer.get(filename);
        }

        @Override
        public void putStream(final String filename, @NonNull final InputStream inputStream) {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CrashUtils.copyStream(inputStream, outputStream);
            putBytes(filename, outputStream.toByteArray());
        }

        @Override
        public void putText(final String filename, final String content) {
            putBytes(filename, content.getBytes(Charset.forName(StringDecoder.decode(""))));
        }

        @Override
        public void putBytes(final String filename, final byte[] content) {
            if (content == null) {
                return;
            }
            final byte[] buf;
            if (content.length > 3072000) {
                buf = StringDecoder.decode("")
                        .getBytes(Charset.forName(StringDecoder.decode("")));
            } else {
                buf = content;
            }
            buffer.put(filename, buf);
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        public byte[] serializeMeta() {
            final StringBuilder result = new StringBuilder(StringDecoder.decode(""));
            final String msg = meta.get(StringDecoder.decode(""));
            if (msg != null) {
                result.append(StringDecoder.decode("")).append(msg).append(StringDecoder.decode(""));
            }
            final String pkg = meta.get(StringDecoder.decode(""));
            if (pkg != null) {
                result.append(StringDecoder.decode("")).append(pkg).append(StringDecoder.decode(""));
            }
            final String ver = meta.get(StringDecoder.decode(""));
            if (ver != null) {
                result.append(StringDecoder.decode("")).append(ver).append(StringDecoder.decode(""));
            }
            // write out the remaining tags as key=value pairs
            for (final String key : meta.keySet()) {
                final String value = meta.get(key);
                if (key.equals(StringDecoder.decode("")) ||
                        key.equals(StringDecoder.decode(""))
                        || key.equals(StringDecoder.decode(""))
                        || key.equals(StringDecoder.decode(""))) {
                    // these keys are written outside the loop
                } else {
                    result.append(key).append('=').append(value);
                    if (result.charAt(result.length() - 1) == '\n') {
                        result.deleteCharAt(result.length() - 1);
                    }
                    if (value != null && value.length() >= 15) {
                        result.append(StringDecoder.decode(""));
                    } else {
                        result.append(StringDecoder.decode(""));
                    }
                }
            }

            final String stackHash = meta.get(StringDecoder.decode(""));
            if (stackHash != null) {
                result.append(StringDecoder.decode("")).append(stackHash).append("\n");
            }

            while (true) {
                final int k = result.length() - 1;
                if ((k <= 0 || result.charAt(k) != ',') && result.charAt(k) != '\n') {
                    break;
                }
                result.deleteCharAt(k);
            }
            result.append('}');
            final String jsonString = result.toString();
            return jsonString.getBytes(Charset.forName(StringDecoder.decode("")));
        }

        /**
         * Prepares all files for further processing and returns a map with the files
         * to add into the final zip.
         * <p/>
         * a copy of the buffered files plus the serialized meta data is returned
         */
        public final Map<String, byte[]> buildEntries() throws IOException {
            synchronized (this) {
                final Map<String, byte[]> ret = new HashMap<>(buffer);
                final byte[] metaBytes = serializeMeta();
                ret.put(StringDecoder.decode(""), metaBytes);

                putBytes(StringDecoder.decode(""), serializeMeta());
                return ret;
            }
        }

    }

    /**
     * Class responsible for managing on-device caching
     */
    @VisibleForTesting
    public static class CacheUtils {
        public static long MAX_AGE_MILLIS = 1000L * 60 * 60 * 24 * 30;

        public static String readEntry(Context context, String path, String exHash, String hash, CacheStrategy strategy) {
            return CacheUtils.readCached(context, path, exHash, hash, strategy);
        }

        /**
         * Read file info from SharedPreferences
         *
         * @param context  Context, for accessing SharedPreferences
         * @param prefix   prefix used for the preferences name
         * @param exHash   Stack-trace hash
         * @param hash     file hash
         * @param strategy NAME_ONLY, HASH_ONLY, NAME_AND_HASH or NAME_OR_HASH
         * @return Previously cached value
         */
        @SuppressLint("ApplySharedPref")
        public static String readCached(@NonNull final Context context, @NonNull final String prefix,
                                        @Nullable final String exHash,
                                        @Nullable final String hash,
                                        @Nullable final CacheStrategy strategy) {
            if (strategy == null) {
                return null;
            }
            final String prefixName = prefixName(prefix);
            final SharedPreferences pref = context.getSharedPreferences(prefixName,
                    Context.MODE_PRIVATE);
            final long now = System.currentTimeMillis();
            final long trigger = now - MAX_AGE_MILLIS;
            String firstPass = null;
            String secondPass = null;

            switch (strategy) {
                case NAME_ONLY:
                    firstPass = exHash;
                    secondPass = null;
                    break;
                case HASH_ONLY:
                    firstPass = hash;
                    secondPass = null;
                    break;
                case NAME_AND_HASH:
                    firstPass = exHash + hash;
                    secondPass = null;
                    break;
                case NAME_OR_HASH:
                    firstPass = exHash;
                    secondPass = hash;
                    break;
            }

            for (final String key : new String[] { firstPass, secondPass }) {
                if (key == null) {
                    continue;
                }
                final String result = pref.getString(key, null);
                if (result == null) {
                    continue;
                }
                final long time = parseTimestamp(result);
                if (time > trigger) {
                    return result;
                } else {
                    pref.edit().remove(key).commit();
                }
            }

            return null;
        }

        /**
         * Generate hash from byte[].
         * This method is used to generate cache hashes.
         *
         * @param data byte array
         * @return a hex string of the MD5 digest of the byte[]
         */
        @VisibleForTesting
        public static String hashBytes(final byte[] data) {
            return CrashUtils.toHexString(CrashUtils.md5().digest(data));
        }

        /**
         * Write file info to SharedPreferences
         *
         * @param context  Context, for accessing SharedPreferences
         * @param prefix   prefix used for the preferences name
         * @param exHash   Stack-trace hash
         * @param hash     file hash
         * @param strategy NAME_ONLY, HASH_ONLY, NAME_OR_HASH, NAME_AND_HASH
         * @param value    value stored under the computed keys
         */
        @SuppressLint("ApplySharedPref")
        @VisibleForTesting
        public static void writeCached(@NonNull final Context context, @NonNull final String prefix,
                                       @Nullable final String exHash,
                                       @Nullable final String hash,
                                       @Nullable final CacheStrategy strategy,
                                       @NonNull final String value) {
            if (strategy == null) {
                return;
            }
            String key = null;
            String altKey = null;
            switch (strategy) {
                case NAME_ONLY:
                    key = exHash;
                    if (TextUtils.isEmpty(key)) {
                        key = null;
                    }
                    break;
                case HASH_ONLY:
                    key = hash;
                    if (TextUtils.isEmpty(key)) {
                        key = null;
                    }
                    break;
                case NAME_AND_HASH:
                    key = exHash;
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(hash)) {
                        key = null;
                    } else {
                        key += hash;
                    }
                    break;
                case NAME_OR_HASH:
                    key = exHash;
                    altKey = hash;
                    if (TextUtils.isEmpty(key)) {
                        key = null;
                    }
                    if (TextUtils.isEmpty(altKey)) {
                        altKey = null;
                    }
                    break;
            }
            final String prefixName = prefixName(prefix);
            final SharedPreferences prefs = context.getSharedPreferences(prefixName,
                    Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();

            final int version = CrashUtils.appVersionCode(context);
            if (prefs.getInt(StringDecoder.decode(""), -1) != version) {
                editor.clear();
                editor.putInt(StringDecoder.decode(""), version);
            }
            if (prefs.getInt(StringDecoder.decode(""), 1) != 1) {
                editor.clear();
                editor.putInt(StringDecoder.decode(""), 1);
            }
            if (key != null) {
                editor.putString(key, value);
            }
            if (altKey != null) {
                editor.putString(altKey, value);
            }
            editor.commit();
        }

        public static String prefixName(@NonNull final String prefix) {
            return StringDecoder.decode("") + prefix;
        }

        /**
         * Extract the Java timestamp (seconds * 1000) from the part of the string
         * after the last '_'. Returns 0 if none can be parsed.
         */
        public static long parseTimestamp(final String value) {
            if (value == null || value.length() < 15) {
                return 0;
            }
            try {
                final int last = value.lastIndexOf('_');
                final String timeValue;
                if (value.endsWith(StringDecoder.decode(""))) {
                    timeValue = value.substring(last + 1, value.length() - 4);
                } else {
                    timeValue = value.substring(last + 1);
                }
                return Long.parseLong(timeValue) * 1000;
            } catch (final NumberFormatException | IndexOutOfBoundsException e) {
                return 0;
            }
        }

        /**
         * Take a full stack-trace and reduce it to the first frame, plus
         * the third and fourth frames if available.
         *
         * @param throwable Full application stacktrace
         * @return Hash of the selected frames
         */
        @VisibleForTesting
        public static String stackHash(@Nullable final Throwable throwable) {
            if (throwable == null) {
                return null;
            }
            final StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace.length == 0) {
                return null;
            }
            final StringBuilder frame = new StringBuilder(formatFrame(stackTrace[0]));
            if (stackTrace.length >= 3) {
                frame.append(formatFrame(stackTrace[2]));
            }
            if (stackTrace.length >= 4) {
                frame.append(formatFrame(stackTrace[3]));
            }
            return CrashUtils.hashString(frame.toString());
        }

        public static String formatFrame(final StackTraceElement elem) {
            return elem.getClassName()
                    + StringDecoder.decode("") + elem.getMethodName()
                    + (elem.isNativeMethod() ? StringDecoder.decode("")
                    : (elem.getFileName() != null
                    ? StringDecoder.decode("") + elem.getFileName() + StringDecoder.decode("") :
                    StringDecoder.decode("")));
        }

        @VisibleForTesting
        public static String fileHash(final File file) {
            return CrashUtils.hashFile(file);
        }
    }

    public static File dirOf(final CrashReport crashReport) {
        return crashReport.cacheDir;
    }

}
