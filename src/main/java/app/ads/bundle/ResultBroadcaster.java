package app.ads.bundle;

import android.annotation.SuppressLint;
import android.os.Bundle;

import common.util.codec.StringDecoder;

/**
 * 结果播放器（播放到ResultListener）
 * 
 */
@SuppressLint("LongLogTag")
public class ResultBroadcaster {

	static {
		StringDecoder.decode("");
	}

	public static ResultListener listener;

	public static void notifyResult(int code, Bundle result) {
		ResultListener current = listener;
		if (current != null) {
			current.onResult(code, result);
		}
	}

	public static interface ResultListener {

		void onResult(int code, Bundle result);

	}

}
