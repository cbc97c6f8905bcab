package app.http;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.sdk.config.DeviceInfo;
import app.http.call.ResponseParser;
import common.util.codec.StringDecoder;

public abstract class ApiResponseParser<T> implements ResponseParser<T> {

    public Context appContext;
    public int errorCode;
    public String errorMessage;
    public JSONObject json;

    public ApiResponseParser(Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    @Override
    public T parse(boolean hasError, String result) throws ApiException {

        if (result == null || result.isEmpty()) {
            throw new ApiException(-4115, StringDecoder.decode(""));
        }

        try {
            json = new JSONObject(result);
            errorCode = json.optInt(StringDecoder.decode(""), -4112);
            errorMessage = json.optString(StringDecoder.decode(""));
        } catch (JSONException e) {
            throw new ApiException(-4115, "");
        }

        if (errorCode != 0 && errorCode != -4112) {

            if (DeviceInfo.getErrorReporter() != null) {
                DeviceInfo.getErrorReporter().report(appContext, errorCode, errorMessage);
            }

            throw new ApiException(errorCode, errorMessage);
        }

        return parseBody(result);
    }

    public abstract T parseBody(String jsonData) throws ApiException;
}
