package org;

/**
 * The platform's socket factory with TLS 1.1 and 1.2 switched on (for Android before 4.4).
 */
public class Tls11SocketFactory extends Tls12SocketFactory {
    public Tls11SocketFactory() {
        super(new String[]{"TLSv1.1", "TLSv1.2"});
    }
}
