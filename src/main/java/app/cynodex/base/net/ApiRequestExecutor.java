package app.cynodex.base.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.http.ApiException;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts the JSON body that a filler builds and hands the answer to a parser. The answer is a JSON
 * value; an object whose "code" is not 0 comes back as an ApiException with that code and its
 * "msg". A failed connection is -4113, an HTTP error status its own code, an unreadable answer
 * -4115 (the codes app.http uses).
 */
public final class ApiRequestExecutor {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType IMAGE = MediaType.parse("image/jpeg");

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build();

    public static <T> T execute(String url, Function1<? super JSONObject, ?> filler, Function1<Object, ?> parser) throws ApiException {
        JSONObject body = fill(filler);
        return send(url, RequestBody.create(JSON, body.toString()), parser);
    }

    public static <T> T post(String url, Function1<?, ?> filler, Function1<Object, ?> parser) throws ApiException {
        return send(url, RequestBody.create(JSON, fill(filler).toString()), parser);
    }

    public static <T> T request(String url, Function1<?, ?> filler, Function1<Object, ?> parser) throws ApiException {
        return post(url, filler, parser);
    }

    /**
     * With uploadImage the filled fields go as form fields beside a "file" part holding the image
     * (imageInput's bytes when given, else the file at imagePath); otherwise a plain JSON post.
     */
    public static <T> T postWithImage(String url, String imagePath, Function1<?, ?> filler, ImageInput imageInput,
                                      Function1<Object, ?> parser, boolean uploadImage) throws ApiException {
        if (!uploadImage) {
            return post(url, filler, parser);
        }
        JSONObject fields = fill(filler);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.addFormDataPart(key, String.valueOf(fields.opt(key)));
        }
        File file = new File(imagePath == null ? "" : imagePath);
        RequestBody image;
        if (imageInput != null) {
            try (InputStream in = imageInput.open()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                image = RequestBody.create(IMAGE, out.toByteArray());
            } catch (IOException e) {
                throw new ApiException(-4113, e.getMessage());
            }
        } else if (file.isFile()) {
            image = RequestBody.create(IMAGE, file);
        } else {
            throw new ApiException(-4113, "no image: " + imagePath);
        }
        builder.addFormDataPart("file", file.getName().isEmpty() ? "image.jpg" : file.getName(), image);
        return send(url, builder.build(), parser);
    }

    // Kotlin's default arguments: bit 8 leaves imageInput null, bit 32 uploads the image.
    public static Object postWithImage$default(String url, String imagePath, Function1 filler, ImageInput imageInput,
                                               Function1 parser, boolean uploadImage, int mask, Object marker) throws ApiException {
        return postWithImage(url, imagePath, filler, (mask & 8) != 0 ? null : imageInput, parser, (mask & 32) != 0 || uploadImage);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject fill(Function1<?, ?> filler) {
        JSONObject body = new JSONObject();
        if (filler != null) {
            ((Function1<Object, ?>) filler).invoke(body);
        }
        return body;
    }

    @SuppressWarnings("unchecked")
    private static <T> T send(String url, RequestBody body, Function1<Object, ?> parser) throws ApiException {
        Request request = new Request.Builder().url(url).post(body).build();
        String text;
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), response.message());
            }
            ResponseBody responseBody = response.body();
            text = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            throw new ApiException(-4113, e.getMessage());
        }
        Object value;
        try {
            value = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new ApiException(-4115, e.getMessage());
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            int code = json.optInt("code", 0);
            if (code != 0) {
                throw new ApiException(code, json.optString("msg"));
            }
        } else if (!(value instanceof org.json.JSONArray)) {
            throw new ApiException(-4115, "not JSON: " + text);
        }
        return (T) parser.invoke(value);
    }
}
