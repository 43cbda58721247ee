/*
 * Starts a local HTTP server before each test to drive the request classes end to end, and writes
 * a temporary PNG file to drive ViewImage. Listeners and posted bitmaps run only when the test
 * thread idles the main looper, so the waits sleep briefly, idle and repeat until a result shows
 * or about five seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import norrerio.dev.quotes.R;
import norrerio.dev.quotes.ViewImage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestsAndImagesTest {
    private HttpServer server;
    private String base;
    /**
     * One slot: a listener writes its outcome, and awaitOutcome returns it and clears it.
     */
    private final Object[] outcome = new Object[1];

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/quotes", "{\"data\":[{\"gujarati_quotes\":\"Be kind.\"}]}");
        answer("/broken", "<html>not json</html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void answer(String path, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] bytes = body.getBytes("UTF-8");
                // The length is the byte count of the UTF-8 encoding, not the number of
                // characters.
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
    }

    /** Lets the main looper run until a listener has put its outcome. */
    private Object awaitOutcome() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; on timeout the result is null, and the
        // caller's cast or check fails.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object result = outcome[0];
        // Cleared so the next request cannot see this outcome.
        outcome[0] = null;
        return result;
    }

    private Listeners.ErrorListener recordError() {
        return new Listeners.ErrorListener() {
            @Override
            public void onError(RequestError error) {
                outcome[0] = error;
            }
        };
    }

    @Test
    public void queuesHandTheJsonOrAnErrorToTheListenersOnTheMainThread() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The shared queue must deliver the parsed JSON on the main thread; off that thread the
        // listener records a string and the cast below throws.
        RequestQueueManager.getRequestQueue(app).add(new JsonRequest(0, base + "/quotes", null,
                new ResponseCallbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        outcome[0] = Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread";
                    }
                }, new ResponseCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        outcome[0] = error;
                    }
                }));
        JSONObject response = (JSONObject) awaitOutcome();
        assertEquals("Be kind.", response.getJSONArray("data").getJSONObject(0).getString("gujarati_quotes"));

        Listeners.SuccessListener<JSONObject> unexpected = new Listeners.SuccessListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                outcome[0] = response;
            }
        };
        // Fresh queues: /missing has no handler, so the server answers 404 and the 2xx check
        // fails, while /broken fails JSON parsing; both end as a RequestError. A success would
        // store a JSONObject and fail the instanceof check.
        RequestQueueManager.newRequestQueue(app).add(new JsonRequest(0, base + "/missing", null, unexpected, recordError()));
        assertTrue(awaitOutcome() instanceof RequestError);
        RequestQueueManager.newRequestQueue(app).add(new JsonRequest(0, base + "/broken", null, unexpected, recordError()));
        assertTrue(awaitOutcome() instanceof RequestError);
    }

    @Test
    public void viewImageShowsTheImageAtItsUrlTitledWithItsName() throws Exception {
        // A 7 by 5 PNG on disk, loaded through its file: URI, since URL.openStream also reads
        // files.
        File png = File.createTempFile("tile", ".png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class)
                .putExtra("ImageUrl", png.toURI().toString())
                .putExtra("ImageName", "tile.png");
        ViewImage activity = Robolectric.buildActivity(ViewImage.class, intent).setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.image);
        // The same wait as awaitOutcome: the fetch runs on its own thread and the bitmap arrives
        // through a main-looper post.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(5, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
        assertEquals("tile.png", activity.getTitle().toString());
    }
}
