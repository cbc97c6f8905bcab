package app.http;

import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSource;

import app.http.call.Interceptor2;
import common.util.codec.StringDecoder;

public abstract class OkHttpResponseReader implements Interceptor2<Request, Response> {

    @Override
    public Response processResponse(Response response) throws Exception {

        if (response == null) {
            onBodyRead(null);
            return null;
        }

        Buffer bufferRef = null;

        BufferedSource source = response.body().source();

        try {
            source.request(Long.MAX_VALUE); // buffer the entire body.
            bufferRef = source.buffer();      // the source's own buffer.
            onBodyRead(bufferRef.clone().readString(Charset.forName(StringDecoder.decode(""))));
        } finally {
            if (bufferRef != null) {
                bufferRef.close();
            }
        }

        return response;
    }

    public abstract String onBodyRead(String body) throws Exception;
}
