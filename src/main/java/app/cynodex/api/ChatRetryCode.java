/*
 * Holds a single retry status, RETRY, whose numeric code 60002 is read through code or getCode().
 */
package app.cynodex.api;

public enum ChatRetryCode {
    RETRY(60002);

    private ChatRetryCode(int code) {
        this.code = code;
    }

    public final int code;

    public final int getCode() {
        return this.code;
    }
}
