package app.http.call;

import app.http.ApiException;

public interface ResponseParser<T> {
    T parse(boolean hasError, String rawContent) throws ApiException;
}
