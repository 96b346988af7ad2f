/*
 * Shared request codes, the intent extra key that carries a request code, and an image count
 * limit.
 */
package app.util;

public class RequestCodes {

    public static final int DEFAULT_CODE = 0;
    public static final int NO_CODE = -1;

    public static final String EXTRA_REQUEST_CODE = "requestCode";

    public static final int MAX_IMAGES = 4;

}
