/*
 * Holds an immutable error code and message pair, passed as the failure payload of the consent
 * callbacks.
 */
package app.consent;

public class FormError {
    private final int code;
    private final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
