package handler;

/**
 * How many times a failed request is sent again.
 */
public class ErrorHandler {
    private final int maxRetries;

    public ErrorHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
