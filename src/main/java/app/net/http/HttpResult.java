package app.net.http;

public class HttpResult<T> {
    public int status = 0;
    public int httpCode = 200;
    public T body;
    public Throwable error;

    public HttpResult(int status) {
        this.status = status;
    }

    public HttpResult(T body) {
        this.body = body;
    }

    public HttpResult(int status, int httpCode) {
        this(status, httpCode, null);
    }

    public HttpResult(int status, int httpCode, Throwable error) {
        this.status = status;
        this.httpCode = httpCode;
        this.error = error;
    }

    @Override
    public String toString() {
        return "";
    }
}
