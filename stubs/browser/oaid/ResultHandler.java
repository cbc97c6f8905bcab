package browser.oaid;

/** A STAND-IN type of the device-id SDK (outside code, not served): the answer of a send. */
public interface ResultHandler {
    void handler(String content);
}
