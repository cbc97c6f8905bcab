/*
 * Exposes three methods to page JavaScript through @JavascriptInterface. One is a throttled
 * request to clear WebView data. One returns a JSON string built from a device id and values
 * parsed out of a device info query. One checks a package's state. All three read the Context
 * passed to the constructor. cacheClean also records its last accepted run in lastCleanTime, so
 * repeated calls on one instance share that throttle.
 */
package app.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import org.json.JSONObject;

import app.executor.BackgroundExecutor;
import app.sdk.core.util.DeviceInfo;
import app.sdk.core.util.PackageStateCache;
import browser.tersearch.ui.WebViewHelper;

import common.util.codec.StringDecoder;

public class JsBridge {

    /**
     * Wall-clock millis of the last accepted cacheClean. Starting at 0 lets the first call
     * through, since the current time is far above one minute.
     */
    public long lastCleanTime = 0;
    public Context appContext;

    public JsBridge(Context ctx) {
        appContext = ctx;
    }

    /**
     * Static accessor that the Runnable in cacheClean uses to reach the appContext of the
     * enclosing bridge.
     */
    public static Context getAppContext(JsBridge bridge) {
        return bridge.appContext;
    }

    @JavascriptInterface
    public void cacheClean() {
        if (appContext != null) {
            long currentTime = System.currentTimeMillis();
            // This is negative when the clock went backward since the last run. The check below
            // treats that as expired, so a clock change cannot block cleaning for a long time.
            long elapsedTime = currentTime - lastCleanTime;

            // 检查时间间隔，确保不在1分钟内重复执行
            if (elapsedTime < 0 || elapsedTime >= 60000) {
                // Stamped before the task is submitted, so a second call made while the task still
                // runs is already throttled. Example: a run at 10,000 ms means a call at 50,000 is
                // dropped (40,000 elapsed) and a call at 70,000 runs.
                lastCleanTime = currentTime;

                // 提交后台任务
                BackgroundExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {

                        WebViewHelper.clearWebViewData(JsBridge.getAppContext(JsBridge.this).getApplicationContext());
                    }
                });
            }
        }
    }

    /**
     * Returns a JSON object string, or an empty string when the info query is empty or any step
     * below throws. deviceId only reaches the result when the query is non-empty, because it is
     * added inside that branch.
     */
    @JavascriptInterface
    @SuppressLint("LongLogTag")
    public String getInfo() {


        String deviceId = DeviceInfo.getInstance().getDeviceId(appContext);
        String query = DeviceInfo.getInstance().getInfoQuery(appContext);

        if (!TextUtils.isEmpty(query)) {
            // Fourteen fixed keys are looked up. A missing key yields null, which the isEmpty
            // checks below treat like an empty value, so that field is left out of the JSON.
            HashMap<String, String> kvMap = parseQuery(query);
            try {
                String queryValue1 = kvMap.get(StringDecoder.decode(""));
                String queryValue2 = kvMap.get(StringDecoder.decode(""));
                String queryValue3 = kvMap.get(StringDecoder.decode(""));
                String queryValue4 = kvMap.get(StringDecoder.decode(""));
                String queryValue5 = kvMap.get(StringDecoder.decode(""));
                String queryValue6 = kvMap.get(StringDecoder.decode(""));
                String queryValue7 = kvMap.get(StringDecoder.decode(""));
                String queryValue8 = kvMap.get(StringDecoder.decode(""));
                String queryValue9 = kvMap.get(StringDecoder.decode(""));

                String queryValue10 = kvMap.get(StringDecoder.decode(""));
                String queryValue11 = kvMap.get(StringDecoder.decode(""));
                String queryValue12 = kvMap.get(StringDecoder.decode(""));
                String queryValue13 = kvMap.get(StringDecoder.decode(""));
                String queryValue14 = kvMap.get(StringDecoder.decode(""));

                JSONObject jo = new JSONObject();

                // Each put is guarded so empty values never appear. If every value is empty, the
                // result is "{}".
                if (!TextUtils.isEmpty(deviceId))
                    jo.put(StringDecoder.decode(""), deviceId);

                if (!TextUtils.isEmpty(queryValue1))
                    jo.put(StringDecoder.decode(""), queryValue1);

                if (!TextUtils.isEmpty(queryValue2))
                    jo.put(StringDecoder.decode(""), queryValue2);




                if (!TextUtils.isEmpty(queryValue3))
                    jo.put(StringDecoder.decode(""), queryValue3);

                if (!TextUtils.isEmpty(queryValue4))
                    jo.put(StringDecoder.decode(""), queryValue4);

                if (!TextUtils.isEmpty(queryValue5))
                    jo.put(StringDecoder.decode(""), queryValue5);

                if (!TextUtils.isEmpty(queryValue6))
                    jo.put(StringDecoder.decode(""), queryValue6);

                if (!TextUtils.isEmpty(queryValue7))
                    jo.put(StringDecoder.decode(""), queryValue7);

                if (!TextUtils.isEmpty(queryValue8))
                    jo.put(StringDecoder.decode(""), queryValue8);

                if (!TextUtils.isEmpty(queryValue9))
                    jo.put(StringDecoder.decode(""), queryValue9);

                if (!TextUtils.isEmpty(queryValue10))
                    jo.put(StringDecoder.decode(""), queryValue10);

                if (!TextUtils.isEmpty(queryValue11))
                    jo.put(StringDecoder.decode(""), queryValue11);

                if (!TextUtils.isEmpty(queryValue12))
                    jo.put(StringDecoder.decode(""), queryValue12);

                if (!TextUtils.isEmpty(queryValue13))
                    jo.put(StringDecoder.decode(""), queryValue13);

                if (!TextUtils.isEmpty(queryValue14))
                    jo.put(StringDecoder.decode(""), queryValue14);

                return jo.toString();
            } catch (Exception e) {

            }
        }

        // Also reached when any lookup or put above throws, because the catch falls through to
        // here.
        return "";
    }

    /**
     * Returns false without a lookup for a null or empty name. Otherwise the answer is whatever
     * PackageStateCache.isEnabled reports for the application context.
     */
    @JavascriptInterface
    public boolean isPackageInstalled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            return PackageStateCache.isEnabled(appContext.getApplicationContext(), packageName);
        }
        return false;
    }

    /**
     * Splits queries into pairs, then splits each pair into key and value. Both splits use
     * String.split, so the decoded separators are read as regular expressions. A later duplicate
     * key overwrites an earlier one.
     */
    @SuppressLint("LongLogTag")
    public final HashMap<String, String> parseQuery(String queries) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // 使用分隔符直接分割查询字符串
        String[] keyValuePairs = queries.split(StringDecoder.decode(""));
        if (keyValuePairs == null) {
            return paramsMap;
        } else {
            for (String pair : keyValuePairs) {
                String[] keyValue = pair.split(StringDecoder.decode(""));
                // Only pairs that split into exactly two parts are kept. String.split drops
                // trailing empty strings, so a pair that ends in the separator with no value
                // yields one part and is skipped. A pair that contains the separator twice is
                // skipped too.
                if (keyValue != null && keyValue.length == 2) {
                    paramsMap.put(keyValue[0], keyValue[1]);
                }
            }
        }
        return paramsMap;
    }
}
