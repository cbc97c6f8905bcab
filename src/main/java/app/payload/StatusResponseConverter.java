package app.payload;

import org.json.JSONObject;

import java.io.IOException;

import app.cache.parse.ResponseParser;
import app.net.http.HttpResult;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An upload's answer: status 0 when the server's "code" is 0, else that code (-3 when unreadable). */
public class StatusResponseConverter extends ResponseParser<JSONObject> {
    @Override
    public HttpResult<JSONObject> parse(Response response) throws IOException {
        ResponseBody body = response.body();
        try {
            JSONObject json = new JSONObject(body != null ? body.string() : "");
            int code = json.optInt("code", -3);
            HttpResult<JSONObject> result = new HttpResult<>(json);
            result.status = code;
            return result;
        } catch (Exception e) {
            return new HttpResult<>(-3, response.code(), e);
        }
    }
}
