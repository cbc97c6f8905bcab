package app.net.cookie;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import app.sdk.core.util.Md5Util;
import errors.ServiceException;
import records.MessageRecord;
import common.util.codec.StringDecoder;

public class CookieCodec {

    public static final String KEY_PRIMARY = StringDecoder.decode("");
    public static final String KEY_SECONDARY = StringDecoder.decode("");
    public static final String KEY_VALUE = StringDecoder.decode("");
    public static final String KEY_SIGNATURE = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    // 校验 token 的 MD5 与数字部分，成功时返回 {解码后的值, 数字部分}
    public static String[] parseToken(String str1, String str2) {
        String[] str = str1.split(StringDecoder.decode(""));
        String[] result = null;
        if (str != null && str.length >= 2) {
            String str3 = str[0];
            String str4 = str[1];
            String decoded;
            try {
                decoded = URLDecoder.decode(str2, StringDecoder.decode(""));
            } catch (Exception e) {
                return result;
            }
            if (TextUtils.isEmpty(decoded)) {
                return null;
            }
            if (str3.equals(Md5Util.md5String(decoded)) && TextUtils.isDigitsOnly(str4)) {
                result = new String[]{decoded, str4};
            }
        }
        return result;
    }

    public static Map<String, String> parseParams(String str) {
        if (TextUtils.isEmpty(str)) {
            return Collections.EMPTY_MAP;
        }
        try {
            String[] split = str.split(StringDecoder.decode(""));
            Map<String, String> hashMap = new HashMap<>();
            for (String item : split) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                String[] keyValue = item.split(StringDecoder.decode(""));
                if (keyValue == null || keyValue.length != 2) {
                    continue;
                }
                hashMap.put(keyValue[0], keyValue[1]);
            }
            return hashMap;
        } catch (Exception e) {
            return Collections.EMPTY_MAP;
        }
    }

    public static String buildEncodedCookie(Context context, String str1, String str2, String str3, String str4, boolean flag) throws ServiceException {
        String str = str4;
        if (flag) {
            try {
                str = URLDecoder.decode(str4, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
            }
        }
        return buildCookieValue(context, str1, str2, str3, str.getBytes());
    }

    public static Map<String, String> parseHeaderCookies(Headers headers, String secret) {
        Map<String, String> results = new HashMap<>();
        if (headers != null) {
            List<String> cookies = headers.values(StringDecoder.decode(""));
            if (cookies != null) {
                for (String cookie : cookies) {
                    if (TextUtils.isEmpty(cookie)) {
                        continue;
                    }
                    Map<String, String> itemValues = parseParams(cookie);
                    String primary = itemValues.get(KEY_PRIMARY);
                    String secondary = itemValues.get(KEY_SECONDARY);
                    String value = itemValues.get(KEY_VALUE);
                    if (!TextUtils.isEmpty(primary)) {
                        results.put(KEY_PRIMARY, primary);
                    }
                    if (!TextUtils.isEmpty(secondary)) {
                        results.put(KEY_SECONDARY, secondary);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        results.put(KEY_VALUE, value);
                    }
                }
            }
        }
        // 安装新的系统 CookieManager 并清空其中的 Cookie
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String scookie = results.get(KEY_SECONDARY);
        String pckey = results.get(KEY_PRIMARY);
        String uCookie = results.get(KEY_VALUE);
        if (uCookie != null) {
            try {
                results.put(KEY_VALUE, URLDecoder.decode(uCookie, StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
            }
        }
        if (results.get(KEY_PRIMARY) != null && results.get(KEY_SECONDARY) != null) {
            try {
                scookie = URLDecoder.decode(scookie, StringDecoder.decode(""));
                // 解密
                String token = RsaCipher.decryptWithPublicKey(scookie, secret);
                if (token == null) {
                    return null;
                }
                String[] tokenValues = parseToken(token, pckey);
                if (tokenValues == null) {
                    return null;
                }
                pckey = tokenValues[0];
                uCookie = tokenValues[1];
                results.put(KEY_SIGNATURE, uCookie);
                results.put(KEY_PRIMARY, pckey);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        } else if (results.size() == 0) {
            return null;
        }
        return results;
    }

    public static String buildCookieFromCredentials(Context context, MessageRecord result, String openId) throws ServiceException {
        if (result == null) {
            throw new ServiceException(StringDecoder.decode(""));
        }
        String authCode = AuthResultUtil.getAuthCode(result);
        String token = AuthResultUtil.getTokenFromResult(result);
        String userId = AuthResultUtil.getOpenId(result);
        // 生成cookie
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            return buildCookieValue(context, token, authCode, userId, openId.getBytes(Charset.forName(StringDecoder.decode(""))));
        } else {
            throw new ServiceException(StringDecoder.decode(""));
        }
    }

    public static String buildCookieValue(Context context, String cipherKey, String authCode, String userId, byte[] payload) throws ServiceException {
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(userId)) {
            long payloadCrc = Crc32Util.crc32(payload);
            if (payloadCrc < 0) {
                throw new ServiceException(StringDecoder.decode(""));
            }
            String codeHash = Md5Util.md5String(authCode);
            if (codeHash == null) {
                throw new ServiceException(StringDecoder.decode(""));
            }
            long battery = Crc32Util.crc32(userId.getBytes());
            if (battery < 0) {
                throw new ServiceException(StringDecoder.decode(""));
            }
            // 两个 CRC 值异或后与 authCode 的 MD5 拼成明文
            battery = payloadCrc ^ battery;
            String param = StringDecoder.decode("") + battery + StringDecoder.decode("") + codeHash;
            String encrypted = RsaCipher.encryptWithPublicKey(param, cipherKey);
            if (encrypted == null) {
                return null;
            }
            String encodedCode = null;
            String encodedValue = null;
            try {
                encodedCode = URLEncoder.encode(authCode, StringDecoder.decode(""));
                encodedValue = URLEncoder.encode(encrypted, StringDecoder.decode(""));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            if (TextUtils.isEmpty(encodedCode) || TextUtils.isEmpty(encodedValue)) {
                return null;
            }
            return StringDecoder.decode("") + StringDecoder.decode("") + encodedCode + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("") + encodedValue;
        } else {
            return null;
        }
    }

    public static Map<String, String> parseTokenHeaders(Headers headers) {
        Map<String, String> results = new HashMap<>();
        if (headers != null) {
            List<String> cookies = headers.values(StringDecoder.decode(""));
            if (cookies != null) {
                for (String cookie : cookies) {
                    if (TextUtils.isEmpty(cookie)) {
                        continue;
                    }
                    Map<String, String> itemValues = parseParams(cookie);
                    String value = itemValues.get(KEY_VALUE);
                    if (!TextUtils.isEmpty(value)) {
                        results.put(KEY_VALUE, value);
                    }
                }
            }
        }
        // 安装新的系统 CookieManager 并清空其中的 Cookie
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.getCookieStore().removeAll();
        String uCookie = results.get(KEY_VALUE);
        if (uCookie != null) {
            try {
                results.put(KEY_VALUE, URLDecoder.decode(uCookie, StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        } else {
            return null;
        }
        return results;
    }
}
