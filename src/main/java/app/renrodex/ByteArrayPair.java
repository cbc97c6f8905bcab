package app.renrodex;

public class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] data, byte[] signature) {
        this.first = data;
        this.second = signature;
    }
}
