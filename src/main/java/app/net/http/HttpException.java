package app.net.http;

import java.io.IOException;

/** An HTTP error status answered to an upload. */
public class HttpException extends IOException {
    public HttpException(String message) {
        super(message);
    }
}
