package app.cache.parse;

import java.io.IOException;

import app.http.body.HttpSource;
import app.net.http.HttpResult;
import okhttp3.Response;

/**
 * Turns an upload's HTTP response into its result; it is handed the request it answers first.
 */
public abstract class ResponseParser<T> {
    public HttpSource config;

    public void setConfig(HttpSource config) {
        this.config = config;
    }

    public abstract HttpResult<T> parse(Response response) throws IOException;
}
