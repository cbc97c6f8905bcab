package app.sdk.core.util;

import android.os.Environment;
import android.os.StatFs;

import common.util.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Scanner;

public class StorageSizeUtils {
    public static long getUnitMultiplier(String clipped) {
        String mem = clipped.toUpperCase(Locale.US);
        if (mem.endsWith(StringDecoder.decode(""))) {
            return 1024;
        }
        if (mem.endsWith(StringDecoder.decode(""))) {
            return 1048576;
        }
        if (mem.endsWith(StringDecoder.decode(""))) {
            return 1073741824;
        }
        return 1;
    }

    // The total memory: the first size that readSizes reads.
    public static long getTotalMemory() {
        return readSizes()[0];
    }

    public static long getAvailableDataBytes() {
        StatFs path = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = (long) path.getBlockSize();
        return ((long) path.getAvailableBlocks()) * blockSize;
    }

    public static long parseLeadingLong(String value) {
        return new Scanner(value).useDelimiter(StringDecoder.decode("")).nextLong();
    }

    // Returns the first matched value and the sum of the three others; values read before an error are kept.
    public static long[] readSizes() {
        BufferedReader br = null;
        long first = 0;
        long second = 0;
        long third = 0;
        long fourth = 0;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder.decode(""))));
            try {
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    String l = line.trim();
                    if (l.startsWith(StringDecoder.decode(""))) {
                        first = getUnitMultiplier(l) * parseLeadingLong(l);
                    } else if (l.startsWith(StringDecoder.decode(""))) {
                        second = getUnitMultiplier(l) * parseLeadingLong(l);
                    } else if (l.startsWith(StringDecoder.decode(""))) {
                        third = getUnitMultiplier(l) * parseLeadingLong(l);
                    } else if (l.startsWith(StringDecoder.decode(""))) {
                        fourth = parseLeadingLong(l) * getUnitMultiplier(l);
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e3) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                }
            }
        }
        return new long[]{first, second + third + fourth};
    }
}
