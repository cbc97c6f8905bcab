package app.player.lyrics.online.search;

import android.text.TextUtils;

import common.util.codec.StringDecoder;

import java.net.URI;

public class UrlUtils {
	public static final String getScheme2(String url) {
		String scheme = StringDecoder.decode("");
		if (!TextUtils.isEmpty(url)) {
			try {
				URI uri = new URI(url);
				scheme = uri.getScheme();
			} catch (Exception e) {
			}
		}
		return scheme;
	}

	public static String getHost(String url) {
		if (url == null) {
			return "";
		} else {

			int index = url.indexOf('/', 8);
			if (index != -1) {
				url = url.substring(0, index);
			}

			URI uri = null;
			try {
				uri = new URI(url);
			} catch (Exception e) {
			}
			String host = null;
			if (uri != null) {
				host = uri.getHost();
			}
			if (host == null) {
				host = stripProtocol(url);
			}
			return host;
		}
	}

	public static final String getPath2(String url) {
		String path = null;
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		try {
			URI uri = new URI(url);
			path = uri.getPath();
		} catch (Exception e) {
		}
		int index;
		if (TextUtils.isEmpty(path) && ((index = url.indexOf(StringDecoder.decode(""))) > 0)) {
			url = url.substring(index + StringDecoder.decode("").length());
			index = url.indexOf(StringDecoder.decode(""));
			if (index > 0 && index < (url.length() - 1)) {
				path = url.substring(index + 1);
			}
		}
		if (!TextUtils.isEmpty(path) && path.endsWith(StringDecoder.decode(""))) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	public static String stripProtocol(String url) {
		if (url == null) {
			return null;
		}

		url = url.trim();

		int i = 0;
		if (url.startsWith(StringDecoder.decode(""))) {
			i = StringDecoder.decode("").length();
		} else if (url.startsWith(StringDecoder.decode(""))) {
			i = StringDecoder.decode("").length();
		}

		try {
			return url.substring(i);
		} catch (Exception error) {
			return url;
		}
	}

	// ///////////////////////////////////
	// 处理url的一些简单方法
	public static final String resolveUrl(String host, String subUrl) {
		if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(subUrl)) {

			if (!subUrl.startsWith(StringDecoder.decode(""))) {

				String mProtocol = getScheme2(host);

				if (subUrl.startsWith(StringDecoder.decode(""))) {
					// 拼接 scheme 和 host
					String mHost = getHost(host);
					subUrl = mProtocol + StringDecoder.decode("") + mHost + subUrl;
				} else {
					// 基于基础地址拼接
					int refPos = host.indexOf(StringDecoder.decode(""));
					if (refPos > 0) {
						host = host.substring(0, refPos);
					}

					if (host.endsWith(StringDecoder.decode("")) && (host.length() > 1)) {
						host = host.substring(0, host.length() - 1);
					}

					int curPos = host.lastIndexOf(StringDecoder.decode(""));
					if (curPos > 0) {
						subUrl = host.substring(0, curPos + 1) + subUrl;
					}
				}
			}
		}
		return subUrl;
	}

	public static boolean hasKnownExtension(String url) {
		String path = getPath2(url);
		if(!TextUtils.isEmpty(path)) {
			path = path.toLowerCase();
			return path.endsWith(StringDecoder.decode(""));
		}
		return false;
	}
}
