/*
 * Callers may pass these instead of Listeners: onResponse maps to onSuccess and onErrorResponse to
 * onError.
 */
package unnamed;

/**
 * The same listeners as {@link Listeners} under other names; {@link JsonRequest} hands them on.
 */
public class ResponseCallbacks {
  public interface SuccessListener<T> {
    void onResponse(T response);
  }

  public interface ErrorListener {
    void onErrorResponse(RequestError error);
  }
}
