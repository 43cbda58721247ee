/*
 * Built fluently: fromActivity or fromContext keeps the context, load stores the URL, and into
 * starts one new thread per call. That thread reads and decodes the URL, then posts the bitmap
 * back through a Handler on the context's main looper, where views may be touched. The context
 * serves only to find that looper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at a URL into an ImageView: fetched and decoded off the main thread, set on it.
 * On a failure the view stays as it was.
 */
public class ImageLoader {
  private final Context context;
  private String url;

  private ImageLoader(Context context) {
    this.context = context;
  }

  public static ImageLoader fromContext(Context context) {
    return new ImageLoader(context);
  }

  public static ImageLoader fromActivity(Activity activity) {
    return fromContext(activity);
  }

  public ImageLoader load(String url) {
    this.url = url;
    return this;
  }

  public void into(final ImageView imageView) {
    // Copied before the thread starts, so a later load on the same loader cannot change the URL
    // this fetch uses.
    final String source = url;
    final Handler mainHandler = new Handler(context.getMainLooper());
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          InputStream in = new URL(source).openStream();
          final Bitmap bitmap = BitmapFactory.decodeStream(in);
          in.close();
          // decodeStream gives null when the bytes are not an image; then nothing is posted.
          if (bitmap != null) {
            mainHandler.post(new Runnable() {
              @Override
              public void run() {
                imageView.setImageBitmap(bitmap);
              }
            });
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }).start();
  }
}
