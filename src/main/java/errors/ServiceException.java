package errors;

/**
 * A request to the account service that can't be made (missing or unusable credentials).
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
