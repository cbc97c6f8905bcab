package app.http.call;

public interface Interceptor2<E, T> {

    E processRequest(E request) throws Exception;

    T processResponse(T response) throws Exception;
}
