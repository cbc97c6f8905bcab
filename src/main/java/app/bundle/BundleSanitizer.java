package app.bundle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

import app.error.SyncException;
import common.util.codec.StringDecoder;
import app.stats.channel.StatsReporter;
import app.filecache.BundleUtil;

@SuppressLint("LongLogTag")
public class BundleSanitizer {
	public static boolean clampStringValue(String code, String key, Object value, Bundle stored, Bundle input) {
		if(!putSuffixedValue(code, key, value, stored, input)) {
			return false;
		}
		
		if(value instanceof String) {
			String text = (String) value;
			int len = text.length();
			if (len > 1024) {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, text.substring(0, 50)
						+ StringDecoder.decode("")
						+ StringDecoder.decode("")
						+ StringDecoder.decode("")
						+ len);
			}
		}
		
		return true;
	}

	public static boolean validateKey(String code, String key, Object value, String keyType) {
		if (TextUtils.isEmpty(key)) {
			StatsReporter.reportStrings(
					code,
					key,
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					keyType);
			return false;
		}
		
		int len = key.length();

		if(len > 60) {
			throw new SyncException(code
					+ StringDecoder.decode("")
					+ key
					+ StringDecoder.decode("")
					+ "60"
					+ StringDecoder.decode("")
					+ len);
		}

		return true;
	}

	public static boolean sanitizeStoredValue(String code, int lcode, String key, Object value, Bundle stored, boolean ns) {
		if (value == null || isPrimitiveValue(value)) {
			if (putSuffixedValueChecked(code, lcode, key, value, stored)) {
				if (value instanceof String) {
					String text = (String)value;
					int len = text.length();
					if (ns) {
						if (len > 10240) {
							StatsReporter.reportStrings(
									code,
									key,
									StringDecoder.decode(""),
									StringDecoder.decode(""),
									StringDecoder.decode(""));
							
							String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
							stored.putString(realKey, text.substring(0, 50)
									+ StringDecoder.decode("")
									+ StringDecoder.decode("")
									+ StringDecoder.decode("")
									+ len);
						}
					} else if (len > 1024) {
						StatsReporter.reportStrings(
								code,
								key,
								StringDecoder.decode(""),
								StringDecoder.decode(""),
								StringDecoder.decode(""));
						
						String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
						stored.putString(realKey, text.substring(0, 50)
								+ StringDecoder.decode("")
								+ StringDecoder.decode("")
								+ StringDecoder.decode("")
								+ len);
					}

				}

				return true;
			}
			
			return false;
		}
		
		return false;
	}
	
	public static boolean putSuffixedValue(String code, String key, Object value, Bundle stored, Bundle input) {
		// Typed keys are stored under their base name with the matching Bundle type.
		if(key.startsWith(StringDecoder.decode(""))) {
			return true;
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if (BundleUtil.isString(value)) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, (String) value);
				return true;
			} else if (value == null) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, null);
				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if (BundleUtil.isInteger(value)) {
				stored.remove(key);
				if(value instanceof Integer) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putInt(realKey, (Integer) value);
				} else if(value instanceof Long) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putLong(realKey, (Long) value);
				}
				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if (BundleUtil.isDecimal(value)) {
				stored.remove(key);
				if(value instanceof Double) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putDouble(realKey, (Double) value);
				} else if(value instanceof Float) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putFloat(realKey, (Float) value);
				}

				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if (BundleUtil.isBoolean(value)) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putBoolean(realKey, (Boolean) value);
				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			// The string list is read from the input bundle and stored as a JSON array string.
			List<String> list = input.getStringArrayList(key);
			JSONArray jarr = new JSONArray();

			if(list != null) {
				for(int i = 0, len = list.size(); i < len; ++i) {
					String item = list.get(i);
					if(clampListItem(code, key, i, item, list)) {
						jarr.put(list.get(i));
					}
				}

				if(BundleUtil.isArrayList(value)) {
					stored.remove(key);
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putString(realKey, jarr.toString());
					return true;
				} else if(value == null) {
					stored.remove(key);
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putString(realKey, null);
					return true;
				} else {
					StatsReporter.reportStrings(
							code,
							key,
							StringDecoder.decode(""),
							StringDecoder.decode(""),
							StringDecoder.decode(""));
					return false;
				}
			} else {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, null);
				return true;
			}
		} else {
			// Keys without a known type suffix are rejected
			StatsReporter.reportStrings(
					code,
					key,
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""));
			return false;
		}
	}
	
	public static boolean isPrimitiveValue(Object value) {
		return value instanceof Number || value instanceof String || value instanceof Boolean;
	}

	/**
	 * Validates the key, stores typed values under their base key
	 * and truncates overlong string values.
	 */
	public static boolean validateAndClamp(String code, String key, Object value, Bundle stored, Bundle input) {
		return validateKey(code, key, value, StringDecoder.decode(""))
				&& clampStringValue(code, key,  value, stored, input);
	}

	public static boolean validateAndSanitize(String code, int lcode, String key, Object value, Bundle stored, boolean ns) {
		return validateKey(code, key, value, StringDecoder.decode(""))
				&& sanitizeStoredValue(code, lcode,  key, value, stored, ns);
	}

	public static boolean putSuffixedValueChecked(String code, int eventCode, String key, Object value, Bundle stored) {
		if(key.startsWith(StringDecoder.decode(""))) {
			return true;
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if(BundleUtil.isString(value)) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, (String)value);
				return true;
			} else if(value == null) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putString(realKey, null);
				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if(BundleUtil.isInteger(value)) {
				stored.remove(key);
				if(value instanceof Integer) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putInt(realKey, (Integer)value);
				} else if(value instanceof Long) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putLong(realKey, (Long)value);
				}

				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if(BundleUtil.isDecimal(value)) {
				stored.remove(key);
				if(value instanceof Double) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putDouble(realKey, (Double)value);
				} else if(value instanceof Float) {
					String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
					stored.putFloat(realKey, (Float)value);
				}

				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else if(key.endsWith(StringDecoder.decode(""))) {
			if(BundleUtil.isBoolean(value)) {
				stored.remove(key);
				String realKey = key.substring(0, key.length() - StringDecoder.decode("").length());
				stored.putBoolean(realKey, (Boolean)value);
				return true;
			} else {
				StatsReporter.reportStrings(
						code,
						key,
						StringDecoder.decode(""),
						StringDecoder.decode(""),
						StringDecoder.decode(""));
				return false;
			}
		} else {
			// Keys without a known type suffix are rejected
			StatsReporter.reportStrings(
					code,
					key,
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""));
			return false;
		}
	}

	public static boolean clampListItem(String code, String key, int index, String item, List<String> list) {
		if(item == null) {
			StatsReporter.reportStrings(
					code,
					key,
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""));
			return false;
		}

		int len = item.length();

		if(len > 1024) {
			StatsReporter.reportStrings(
					code,
					key,
					StringDecoder.decode(""),
					StringDecoder.decode(""),
					StringDecoder.decode(""));
			item = item.substring(0, 50)
					+ StringDecoder.decode("")
					+ StringDecoder.decode("")
					+ StringDecoder.decode("")
					+ len;
			list.set(index, item);
		}

		return true;
	}
}
