package app.http.body;

/** A typed byte payload: a type byte and its bytes. */
public class BytePayload {
    public final byte type;
    public final byte[] bytes;

    public BytePayload(byte type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
