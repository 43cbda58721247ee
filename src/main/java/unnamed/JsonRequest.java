package unnamed;

import org.json.JSONObject;

/**
 * A request for a JSON object at url, sent by {@link NetworkRequestQueue#add}. Method 0 is GET;
 * any other posts body.
 */
public class JsonRequest {
    final int method;
    final String url;
    final JSONObject body;
    final Listeners.SuccessListener<JSONObject> successListener;
    final Listeners.ErrorListener errorListener;

    public JsonRequest(int method, String url, JSONObject body,
                       Listeners.SuccessListener<JSONObject> successListener,
                       Listeners.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public JsonRequest(int method, String url, JSONObject body,
                       final ResponseCallbacks.SuccessListener<JSONObject> successListener,
                       final ResponseCallbacks.ErrorListener errorListener) {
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
