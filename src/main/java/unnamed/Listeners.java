/*
 * The two callbacks that NetworkRequestQueue posts to the main thread: one of them per request,
 * never both.
 */
package unnamed;

/**
 * Listeners of a {@link JsonRequest}: one gets the parsed response, the other the error.
 */
public class Listeners {
    public interface SuccessListener<T> {
        void onSuccess(T response);
    }

    public interface ErrorListener {
        void onError(RequestError error);
    }
}
