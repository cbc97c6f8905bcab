package app.http.call;

public interface HttpCall<T> {

    RequestBuilder2<T> builder();

    void execute();
}
