/*
 * Wraps the worker thread's exception as its cause, so an error listener can see what failed.
 */
package unnamed;

/**
 * Why a {@link JsonRequest} failed: an I/O error, a status outside 2xx or a body that isn't JSON.
 */
public class RequestError extends Exception {
    public RequestError(Throwable cause) {
        super(cause);
    }
}
