/*
 * newRequestQueue gives a fresh queue on each call. getRequestQueue keeps one in a static field,
 * and synchronized makes callers racing on the first call get the same instance.
 */
package unnamed;

import android.content.Context;

public class RequestQueueManager {
    private static NetworkRequestQueue sharedQueue;

    public static NetworkRequestQueue newRequestQueue(Context context) {
        return new NetworkRequestQueue();
    }

    /** The one queue that the whole app shares, made on first use. */
    public static synchronized NetworkRequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = newRequestQueue(context);
        }
        return sharedQueue;
    }
}
