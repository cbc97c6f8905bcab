package app.sdk.core.util;

import android.content.Context;

import androidx.annotation.IntRange;

import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

import java.util.HashMap;
import java.util.zip.CRC32;

public class PercentageGate {
    public static HashMap<String, Integer> bucketCache = new HashMap<>(4);

    public static boolean isInRollout(Context context, @IntRange(from = 0, to = 100) int rolloutPercent) {
        return isInBucketRange(context, 0, rolloutPercent, 100);
    }

    public static boolean isInBucketRange(Context context, int start, int end, int bucketBase) {
        int end2;
        if (end < 0) {
            end2 = 0;
        } else if (end > 100) {
            end2 = 100;
        } else {
            end2 = end;
        }
        if (bucketBase <= 0 || start < 0 || end2 < 0 || start > bucketBase || end2 > bucketBase || start > end2) {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode(""));
            append.append(bucketBase).append(StringDecoder.decode("")).append(start).append(StringDecoder.decode("")).append(end2);
            throw new IllegalArgumentException(append.toString());
        } else if (end2 == 0) {
            return false;
        } else {
            String key = "" + bucketBase;
            Integer cached = bucketCache.get(key);
            int bucket;
            if (cached == null) {
                // Bucket in 1..bucketBase derived from the CRC32 of the identifier
                CRC32 crc = new CRC32();
                crc.update(SdkFacade.getIdentifier().getBytes());
                bucket = (int) (crc.getValue() % bucketBase) + 1;
                bucketCache.put(key, bucket);
            } else {
                bucket = cached;
            }
            if (bucket <= 0 || bucket < start || bucket > end2) {
                return false;
            }
            return true;
        }
    }
}
