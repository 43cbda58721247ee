/*
 * add starts one new thread per request, so requests run side by side and may finish in any order.
 * The thread gets the body from fetch, parses it as a JSONObject and posts either that object or a
 * RequestError to a Handler on the main looper, where the listener runs. Nothing is kept between
 * calls, so any number of queue instances behave alike.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each added {@link JsonRequest} off the main thread and calls its listeners on the main
 * thread.
 */
public class NetworkRequestQueue {
    public void add(final JsonRequest request) {
        // A request that could not be built is null: nothing is sent.
        if (request == null) {
            return;
        }
        // Bound to the main looper whichever thread calls add, so listeners always run on the main
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A body that is not a JSON object, such as the empty body of a 204 or a
                    // top-level array, throws JSONException and takes the error path.
                    final JSONObject response = new JSONObject(fetch(request));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.successListener.onSuccess(response);
                        }
                    });
                } catch (final IOException | JSONException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.errorListener.onError(new RequestError(e));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the whole body as UTF-8 text, or throws IOException for a connection failure or a
     * status outside 2xx.
     */
    private static String fetch(JsonRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            int status = connection.getResponseCode();
            // A 404, for example, fails here because 404 > 299, giving the message "HTTP 404 from"
            // followed by the URL.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " from " + request.url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at the end of the stream; a 10,000-byte body needs at
            // least three reads, since each fills at most 4096 bytes.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
