/*
 * Keeps a small on-disk list of addresses previously picked for each host in each process, and
 * prefers one of them when it shows up again in a fresh DNS result. resolveAddresses drives the
 * flow. It loads the saved list and returns the first saved address also present in the new
 * results. Otherwise it picks a random new address, appends it and saves the list trimmed to
 * CacheFiles.getMaxAddresses. The chosen address's text form also goes into an in-memory map that
 * SessionCache reads when it builds its session keys.
 */
package app.dnscache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;

import app.sdk.core.util.IoUtils;
import app.sdk.core.util.ProcessNames;
import common.util.codec.StringDecoder;

public class HostAddressCache {
    /**
     * Seeded from the clock; used to pick among fresh DNS results.
     */
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * Maps host name to the last chosen IP text; only resolveAddresses writes it, so
     * getCachedAddress returns null for a host never resolved here.
     */
    public static Map<String, String> hostAddresses = new HashMap<>();


    /**
     * The file name is the CRC32 of the process name, a decoded string and the host name, so each
     * process keeps its own list per host.
     */
    public static String fileKey(final String hostname) {
        String key = ProcessNames.getProcessName() + StringDecoder.decode("") + hostname;
        long checksum = CacheFiles.checksum(key.getBytes());
        return String.valueOf(checksum);
    }

    public static List<InetAddress> readAddresses(final String hostname) {
        return loadAddresses(hostname);
    }

    /**
     * Returns null when the file is missing, unreadable, or holds something that is not an
     * ArrayList; an unreadable file is left on disk.
     */
    public static List<InetAddress> loadAddresses(final String hostname) {
        final File file = CacheFiles.getCacheFile(fileKey(hostname));
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(new FileInputStream(file));
            @SuppressWarnings("unchecked")
            final List<InetAddress> addresses =
                    (ArrayList<InetAddress>) objectInputStream.readObject();
            return addresses;
        } catch (final Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(objectInputStream);
        }
    }

    /**
     * Drops entries from the front, so the oldest additions go first, and it changes the caller's
     * list in place; with a limit of 10 and 11 entries, index 0 is removed once. Write failures
     * are ignored.
     */
    public static void saveAddresses(final String hostname, final List<InetAddress> addresses) {
        while (addresses.size() > CacheFiles.getMaxAddresses()) {
            addresses.remove(0);
        }

        final File file = CacheFiles.getCacheFile(fileKey(hostname));
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
            objectOutputStream.writeObject(addresses);
        } catch (final IOException ignored) {
        } finally {
            IoUtils.closeQuietly(objectOutputStream);
        }
    }

    public static List<InetAddress> resolveAddresses(
            String url, String hostName, List<InetAddress> resolvedAddresses) {

        boolean stopTest = CacheFiles.isConfigValid();
        if (stopTest) return resolvedAddresses;

        // When the host text is not in the URL, the host is taken from the parsed URL instead; a
        // parse failure keeps the given name.
        boolean equals = url.contains(hostName);
        if (!equals) {
            try {
                HttpUrl httpUrl = HttpUrl.parse(url);
                hostName = httpUrl.host();
            } catch (Exception ignored) {
            }
        }
        final List<InetAddress> addressesToReturn = new ArrayList<>();

        final List<InetAddress> prevAddresses = loadAddresses(hostName);

        if (null != prevAddresses && null != resolvedAddresses) {
            // Return cached address if available
            for (final InetAddress address : prevAddresses) {
                if (resolvedAddresses.contains(address)) {
                    addressesToReturn.add(address);
                    break;
                }
            }
        }

        if (addressesToReturn.isEmpty() && null != resolvedAddresses && !resolvedAddresses.isEmpty()) {
            // Pick a random address from the DNS lookup
            final int index = random.nextInt(resolvedAddresses.size());
            final InetAddress address = resolvedAddresses.get(index);

            addressesToReturn.add(address);

            // The new pick is appended at the end, so saveAddresses trimming from the front keeps
            // the most recent picks.
            List<InetAddress> updatedList =
                    null == prevAddresses ? new ArrayList<>() : prevAddresses;

            updatedList.add(address);
            saveAddresses(hostName, updatedList);
        }

        if (!addressesToReturn.isEmpty()) {
            hostAddresses.put(hostName, addressesToReturn.get(0).getHostAddress());
        }

        return addressesToReturn;
    }

    public static String getCachedAddress(String hostName) {
        return hostAddresses.get(hostName);
    }
}
