package client.main.ui.vip;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import client.main.common.storage.SpHelper;
import common.util.codec.StringDecoder;

public final class CounterPrefs {
    public static final String prefName = StringDecoder.decode("");
    public static final String keyPrefix = StringDecoder.decode("");
    public static final CounterPrefs INSTANCE = new CounterPrefs();

    public boolean hasRemaining(Context context, String id) {
        return SpHelper.getInt(prefName, context, Intrinsics.stringPlus(keyPrefix, id), 2) > 0;
    }

    public void decrementCount(Context context, String id) {
        var remain = SpHelper.getInt(prefName, context, Intrinsics.stringPlus(keyPrefix, id), 2);
        SpHelper.putInt(prefName, context, Intrinsics.stringPlus(keyPrefix, id), remain - 1);
    }
}
