/*
 * Unchecked exception that carries an error code string next to its message; getErrorCode returns
 * that code unchanged.
 */
package app.api;

public class ApiException extends RuntimeException {
    public static final long serialVersionUID = 5526063020743551032L;

    public String errorCode;

    public ApiException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
