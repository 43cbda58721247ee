package unnamed;

import android.view.Gravity;
import android.view.View;

public class LayoutUtils {
  public static int measureSize(int measureSpec, int measureSize) {
    // AT_MOST caps the wanted size (cap 300, wanted 400 gives 300), EXACTLY imposes the spec size,
    // anything else keeps the wanted size.
    switch (View.MeasureSpec.getMode(measureSpec)) {
      case View.MeasureSpec.AT_MOST:
        return Math.min(measureSize, View.MeasureSpec.getSize(measureSpec));
      case View.MeasureSpec.EXACTLY:
        return View.MeasureSpec.getSize(measureSpec);
    }
    return measureSize;
  }

  /** Compute the x offset. */
  static float radialX(float radius, float angle) {
    // angle is in degrees from +x.
    return (float) (radius * Math.cos(Math.toRadians(angle)));
  }

  /** Compute the y offset. */
  static float radialY(float radius, float angle) {
    return (float) (radius * Math.sin(Math.toRadians(angle)));
  }

  /** Compute the horizontal size to fit the alignment properties. */
  public static int horizontalAlign(int gravity, int measuredWidth, int measuredHeight) {
    // Width 500, height 200: LEFT gives 300, RIGHT 200, anything else min(200, 300) * 2 = 400.
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        return measuredWidth - measuredHeight;
      case Gravity.RIGHT:
        break;
      default:
        return Math.min(measuredHeight, measuredWidth - measuredHeight) * 2;
    }
    return measuredHeight;
  }

  /** Compute the vertical size to fit the alignment properties. */
  public static int verticalAlign(int gravity, int measuredWidth, int measuredHeight) {
    // Same rule on the vertical bits: TOP acts like LEFT and BOTTOM like RIGHT.
    switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        return measuredWidth - measuredHeight;
      case Gravity.BOTTOM:
        break;
      default:
        return Math.min(measuredHeight, measuredWidth - measuredHeight) * 2;
    }
    return measuredHeight;
  }
}
