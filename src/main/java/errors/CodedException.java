package errors;

/**
 * An error with the code it is about (the account SDK throws it for a login type it was not set up with).
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
