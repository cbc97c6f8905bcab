package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

import app.handler.HandlerRegistry;
import common.util.codec.StringDecoder;
import app.config2.ConfigManager;
import app.stats.channel.ChannelInfoWrapper;
import app.stats.channel.StatsReporter;

public class BundleChecker {

	static {
		new SparseArray<String[]>();
	}

	public static boolean isSupportedCode(int eventCode) {
		// Mode 1 accepts only a fixed set of event codes, mode 2 accepts none.
		int mode = ConfigManager.getMode();
		if(mode == 0) {
			return true;
		} else if (mode == 1) {
			return eventCode == 67301493
					|| eventCode == 84040821
					|| eventCode == 84019829
					|| eventCode == 84072309
					|| eventCode == 67297141
					|| eventCode == 67301749;
		} else if (mode != 2) {
			return true;
		}
		
		return false;
	}
	
	public static String intToString(int value) {
		return String.valueOf(value);
	}

	public static boolean isKeyValueEmpty(ChannelInfoWrapper info) {
		String secret = info.getAppSecret();
		String did = info.getDeviceId();
		
		if(TextUtils.isEmpty(secret)) {
			return true;
		}
		
		if(TextUtils.isEmpty(did)) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isInvalidPair(ChannelInfoWrapper info) {
		
		if(isKeyValueEmpty(info)) {
			return true;
		}
		
		String secret = info.getAppSecret();
		String did = info.getDeviceId();
		
		boolean flag_0 = false;
		boolean flag_1 = false;
		
		if(TextUtils.isEmpty(secret) || secret.equalsIgnoreCase(StringDecoder.decode(""))) {
			flag_0 = true;
		}
		
		if(TextUtils.isEmpty(did) || did.equalsIgnoreCase(StringDecoder.decode(""))) {
			flag_1 = true;
		}
		
		if       (flag_0 == false 
				&& flag_1 == false 
				&& secret.equals(did)) {
			
			throw new IllegalArgumentException(StringDecoder.decode(""));
		}
		
		return false;
	}
	
	public static boolean putChecked(int eventCode, String key, Object value, Bundle b, boolean ns) {
		return BundleSanitizer.validateAndSanitize(intToString(eventCode), eventCode, key, value, b, ns);
	}

	public static boolean validateBundle(int eventCode, Bundle b) {

		if (!isSupportedCode(eventCode)) {
			return false;
		}

		if (!HandlerRegistry.isAllowed(eventCode, b)) {
			return false;
		}

		// Only positive odd event codes are accepted.
		if (eventCode <= 0 || eventCode % 2 == 0) {
			StatsReporter.reportStrings(
					intToString(eventCode),
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""));
			return false;
		}

		Set<String> set = b == null ? null : new HashSet<String>(b.keySet());
		Set<String> keys = set;

		if (keys != null) {
			if (keys.size() > 60) {
				StatsReporter.reportStrings(intToString(eventCode),
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
			
			boolean bNz = isSpecialEvent(eventCode);
			
			for (String key : keys) {
				if (!putChecked(eventCode, key, b.get(key), b, bNz)) {
					return false;
				}
			}
		}

		return true;
	}

	public static boolean sanitizeTopLevel(String key, Object value, Bundle stored, Bundle input) {
		return BundleSanitizer.validateAndClamp(intToString(-1), key, value, stored, input);
	}

	public static boolean isSpecialEvent(int eventCode) {
		switch (eventCode) {
			case 84047221:
				return true;
			default:
				return false;
		}
	}
	
}
