package unnamed;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Fills the shape of an ArcPosition in one color, with size used as the radius. path is rebuilt
 * when position, size or bounds change, and stays null until one of them is first set.
 */
public class ArcDrawable extends Drawable {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ArcPosition position;
  private Path path = null;
  private int size;

  public ArcDrawable(ArcPosition position, int size, int color) {
    this.position = position;
    this.size = size;
    this.paint.setColor(color);
  }

  public void setPosition(ArcPosition position) {
    this.position = position;
    refreshPath();
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
    refreshPath();
  }

  public int getColor() {
    return paint.getColor();
  }

  public void setColor(int color) {
    paint.setColor(color);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    // Rebuilding here keeps geometry out of draw.
    updatePath(left, top, right, bottom);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }

  @Override
  public int getOpacity() {
    // Anti-aliased edges and the area outside the shape are transparent.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public int getIntrinsicWidth() {
    return position.intrinsicWidth(size);
  }

  @Override
  public int getIntrinsicHeight() {
    return position.intrinsicHeight(size);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(Outline outline) {
    // Only a convex path can back an outline; otherwise the default outline from the bounds is
    // used.
    if (path != null && path.isConvex())
      outline.setConvexPath(path);
    else
      super.getOutline(outline);
  }

  protected void refreshPath() {
    // Uses the current bounds so a new position or size applies without another setBounds call.
    Rect bounds = getBounds();
    updatePath(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }

  protected void updatePath(int arcLeft, int arcTop, int arcRight, int arcBottom) {
    path = position.createPath(size, arcLeft, arcTop, arcRight, arcBottom);
  }
}
