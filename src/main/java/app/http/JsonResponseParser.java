package app.http;

import android.content.Context;

import androidx.annotation.CallSuper;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.sdk.config.DeviceInfo;
import app.http.call.ResponseParser;
import common.util.codec.StringDecoder;

/**
 * 该类用于检查返回的数据是否符合基本的格式
 */
public class JsonResponseParser implements ResponseParser<String> {
    /**
     * 应用上下文
     */
    public Context context;
    /**
     * json结果对象
     */
    public JSONObject json;
    /**
     * 错误代码
     */
    public int code;
    /**
     * 错误描述
     */
    public String message;

    /**
     * 构建对象
     *
     * @param context 应用场景对象
     */
    public JsonResponseParser(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    @CallSuper
    public String parse(boolean async, String data) throws ApiException {
        if (null == data || data.isEmpty()) {
            throw new ApiException(-4115, StringDecoder.decode(""));
        } else {
            try {
                json = new JSONObject(data);
                code = json.optInt(StringDecoder.decode(""), -4112);
                message = json.optString(StringDecoder.decode(""));
                if (code != -4112 && code != 0) {
                    //如果设置了错误上报，进行上报
                    if (null != DeviceInfo.getErrorReporter()) {
                        DeviceInfo.getErrorReporter().report(context, code, message);
                    }
                    throw new ApiException(code, message);
                }
            } catch (JSONException e) {
                throw new ApiException(-4115, "");
            }
            return extractData(data);
        }
    }

    public String extractData(String data) throws ApiException {
        return null != json ? json.optString(StringDecoder.decode("")) : data;
    }
}
