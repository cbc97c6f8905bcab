/*
 * Sends a sampled report for a channel. When the wrapper and its app token are present and the
 * random draw passes, it stores the token in OaidStore and sends it with the version code,
 * ignoring the reply.
 */
package app.report;

import android.content.Context;
import android.text.TextUtils;

import java.util.Random;

import browser.oaid.OaidStore;
import browser.oaid.ResultHandler;
import app.stats.channel.ChannelInfoWrapper;
import common.util.codec.StringDecoder;

public class SampledReporter {
    /**
     * Draws run from 0 to 99 and pass when not above this value, so at 0 only a draw of 0 passes,
     * about 1 call in 100; a value of N lets N+1 in 100 through.
     */
    public static int sampleRate = 0;
    /**
     * Seeded with the current time at class load and shared by every caller.
     */
    public static Random random = new Random(System.currentTimeMillis());

    public static void reportSampled(Context context, ChannelInfoWrapper channelInfoWrapper, String str) {
        if (channelInfoWrapper == null) return;
        String appToken = channelInfoWrapper.getAppToken();
        if (TextUtils.isEmpty(appToken)) return;
        // Only a sampled share of calls is reported.
        if (random.nextInt(100) > sampleRate) return;
        String decode = StringDecoder.decode("");
        OaidStore.put(decode, appToken);
        OaidStore.send(context, str, String.valueOf(channelInfoWrapper.getVersionCode()), appToken, new ResultHandler() {
            @Override
            public void handler(String content) {
                // The result is ignored.
            }
        });
    }
}
