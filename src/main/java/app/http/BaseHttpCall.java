package app.http;

import app.http.call.HttpCall;

public abstract class BaseHttpCall<T> implements HttpCall<T> {
}
