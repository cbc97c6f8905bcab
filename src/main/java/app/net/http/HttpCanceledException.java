package app.net.http;

import java.io.IOException;

public class HttpCanceledException extends IOException {
    public HttpCanceledException() {

    }

}
