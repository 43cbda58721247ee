/*
 * Holds the URL and the pair of listeners that NetworkRequestQueue reads. The second constructor
 * wraps ResponseCallbacks listeners in Listeners ones, so the queue calls a single pair of
 * interfaces whichever kind a caller passes.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A request for a JSON object at url, sent by {@link NetworkRequestQueue#add}. The app sends only
 * method 0, GET, with no body, so both are taken and not kept.
 */
public class JsonRequest {
    /**
     * Package-private and final: set once here, then read by the queue's worker thread and its
     * main-thread tasks.
     */
    final String url;
    final Listeners.SuccessListener<JSONObject> successListener;
    final Listeners.ErrorListener errorListener;

    public JsonRequest(int method, String url, JSONObject body,
                       Listeners.SuccessListener<JSONObject> successListener,
                       Listeners.ErrorListener errorListener) {
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public JsonRequest(int method, String url, JSONObject body,
                       final ResponseCallbacks.SuccessListener<JSONObject> successListener,
                       final ResponseCallbacks.ErrorListener errorListener) {
        // Each wrapper forwards its argument unchanged; the parameters are final so the anonymous
        // classes can capture them.
        this(method, url, body, new Listeners.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                successListener.onResponse(response);
            }
        }, new Listeners.ErrorListener() {
            @Override
            public void onError(RequestError error) {
                errorListener.onErrorResponse(error);
            }
        });
    }
}
