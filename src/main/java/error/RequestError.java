package error;

/**
 * A failed request: the exception and a code (0 transport, 11 file write, else the HTTP status).
 */
public class RequestError {
    private final Exception exception;
    private final int code;

    public RequestError(Exception exception, int code) {
        this.exception = exception;
        this.code = code;
    }

    public Exception getException() {
        return exception;
    }

    public int getCode() {
        return code;
    }
}
