/*
 * Caches serialized TLS session bytes per process, host, chosen IP and port, in an 8 MB in-memory
 * LRU backed by one file per key in the shared cache directory. Keys come from buildCacheKey,
 * which needs an IP that HostAddressCache.resolveAddresses recorded for the host; without one
 * nothing is read or stored. saveSessionAsync queues writes on a single background thread, which
 * updates memory, prunes stale or excess files and rewrites the file only when its MD5 differs.
 * Reads check memory first and load a file younger than 24 hours into memory for a later call.
 * Both paths are skipped while CacheFiles.isConfigValid returns true.
 */
package app.dnscache;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLSession;

import app.sdk.core.util.Md5Util;
import app.sdk.core.util.ProcessNames;
import app.sdk.core.util.IoUtils;
import common.util.codec.StringDecoder;

public class SessionCache {

    /**
     * A single worker thread means saves run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringDecoder.decode(""));
        }
    });

    /**
     * Carries a session and its bytes from saveSessionAsync to the executor thread.
     */
    public static class SaveTask implements Runnable {
        public final SSLSession session;
        public final byte[] data;

        public SaveTask(SSLSession session, byte[] data) {
            this.session = session;
            this.data = data;
        }

        @Override
        public void run() {
            saveSession(this.session, this.data);
        }
    }

    /**
     * Capacity is counted in bytes because sizeOf returns each value's length: 8 * 1024 * 1024 =
     * 8,388,608 bytes across all entries.
     */
    public static LruCache<String, byte[]> memoryCache = new LruCache<String, byte[]>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    public static @Nullable byte[] readCache(String host, int port) {
        String cacheKey = buildCacheKey(host, port);
        if (null == cacheKey) {
            return null;
        }
        byte[] bytes = memoryCache.get(cacheKey);
        if (null != bytes) {
            return bytes;
        }
        // A stale file (24 hours or older) is deleted on read rather than loaded.
        File cacheFile = CacheFiles.getCacheFile(cacheKey);
        if (null != cacheFile && cacheFile.exists()) {
            boolean fresh = isFresh(cacheFile);
            if (!fresh) {
                cacheFile.delete();
                return null;
            }
            // A file read only fills the memory cache; this call still returns null.
            bytes = readFile(cacheFile);
            if (null != bytes) {
                memoryCache.put(cacheKey, bytes);
            }
        }
        return null;
    }

    /**
     * Copies the whole file through a 1 KB buffer; returns null on any IOException and an empty
     * array for an empty file.
     */
    public static byte[] readFile(File file) {
        byte[] bytes = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int getLength = 0;
            while ((getLength = inputStream.read(b)) > 0) {
                output.write(b, 0, getLength);
            }
            bytes = output.toByteArray();
        } catch (IOException e) {
            bytes = null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return bytes;
    }

    /**
     * A file is fresh when it was last modified less than 24 * 60 * 60 * 1000 = 86,400,000 ms ago;
     * a missing file reports lastModified 0 and so counts as stale.
     */
    public static boolean isFresh(File cacheFile) {
        long lastModified = cacheFile.lastModified();
        long currentMillis = System.currentTimeMillis();
        long diff = currentMillis - lastModified;
        return diff < 24 * 60 * 60 * 1000L;
    }

    public static void writeSession(SSLSession session, byte[] bytes) {

        String host = session.getPeerHost();
        int port = session.getPeerPort();

        String cacheKey = buildCacheKey(host, port);
        if (null == cacheKey) {
            return;
        }
        // Memory is updated before any file work, so reads are served from memory even if the file
        // write below is skipped or fails.
        memoryCache.put(cacheKey, bytes);
        // Only files whose names contain a decoded marker count toward the limit.
        File[] listFiles = CacheFiles.getCacheDir().listFiles((dir, name) -> name.contains(StringDecoder.decode("")));

        if (null != listFiles) {

            int maxCount = CacheFiles.getMaxFileCount();// 最大文件数
            // Pruning starts at 50 listed files. Stale ones are deleted first, but they stay in
            // the list and in the counts below.
            if (listFiles.length >= maxCount) {

                ArrayList<File> files = new ArrayList<>(Arrays.asList(listFiles));
                for (File file : files) {
                    if (!isFresh(file)) {
                        file.delete();
                    }
                }
                // Sorts oldest first and removes files until fewer than maxCount remain; with 52
                // listed, 3 go and 49 are left. This step needs more than maxCount files, so at
                // exactly 50 only stale files are removed.
                if (listFiles.length > maxCount) {
                    Collections.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File a, File b) {
                            long modifiedA = a.lastModified();
                            long modifiedB = b.lastModified();
                            if (modifiedA == modifiedB) {
                                return 0;
                            }
                            return modifiedA > modifiedB ? 1 : -1;
                        }
                    });

                    for (File file : files) {
                    }

                    while (files.size() >= maxCount) {
                        File remove = files.remove(0);
                        remove.delete();
                    }
                }
            }
        }

        File cacheFile = CacheFiles.getCacheFile(cacheKey);
        if (null == cacheFile) {
            return;
        }

        // Starting value for the comparison; it is replaced by the MD5 of the existing file when
        // that file can be read.
        String md5 = StringDecoder.decode("");

        boolean exists = cacheFile.exists();
        if (exists) {
            byte[] cacheBytes = readFile(cacheFile);
            if (null != cacheBytes) {
                md5 = Md5Util.md5Hex(cacheBytes);
            }
        }
        String checkMd5 = Md5Util.md5Hex(bytes);
        // If identical content is already on disk, the file is not rewritten, so its modified
        // time, and with it its freshness, stays as it was.
        if (TextUtils.equals(checkMd5, md5)) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(cacheFile);
            outputStream.write(bytes);
            outputStream.close();
        } catch (IOException e) {
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    public static void saveSessionAsync(SSLSession session, byte[] bytes) {
        String peerHost = session.getPeerHost();

        // Nothing is queued while the gate is true.
        boolean stopTest = CacheFiles.isConfigValid();
        if (stopTest) {
            return;
        }
        executor.submit(new SaveTask(session, bytes));
    }

    public static void saveSession(SSLSession session, byte[] bytes) {
        writeSession(session, bytes);
    }

    /**
     * Returns null while the gate is true; otherwise returns whatever readCache yields for this
     * host and port.
     */
    public static byte[] getSession(String baseHost, int port) {
        boolean stopTest = CacheFiles.isConfigValid();
        if (stopTest) {
            return null;
        }
        return readCache(baseHost, port);
    }

    /**
     * Joins four CRC32 values with '_': process name, host, cached IP text and port text. It
     * returns null when HostAddressCache has no IP for the host, which ties each stored session to
     * the address chosen for that host.
     */
    @Nullable
    public static String buildCacheKey(String host, int port) {

        StringBuilder sb = new StringBuilder();
        long processNameChecksum = CacheFiles.checksum(ProcessNames.getProcessName().getBytes());
        sb.append(processNameChecksum).append('_');
        long hostChecksum = CacheFiles.checksum(host.getBytes());
        sb.append(hostChecksum).append('_');

        String ip = HostAddressCache.getCachedAddress(host);
        if (null == ip) {
            return null;
        }
        long ipCheckSum = CacheFiles.checksum(ip.getBytes());
        sb.append(ipCheckSum).append('_');
        long portChecksum = CacheFiles.checksum(String.valueOf(port).getBytes());
        sb.append(portChecksum);

        String cacheKey = sb.toString();
        return cacheKey;
    }
}
