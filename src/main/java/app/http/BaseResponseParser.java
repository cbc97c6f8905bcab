package app.http;

import app.http.call.HttpCall;

public abstract class BaseResponseParser<T> implements HttpCall<T> {
}
