package unnamed;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.view.Gravity;

/**
 * Each constant holds a start angle and sweep in degrees, as passed to Path.arcTo: 0 points right
 * and angles grow clockwise on screen because y grows downward. CENTER sweeps a full circle, edge
 * positions a half disc and corners a quarter.
 */
public enum ArcPosition {
  CENTER(270, 360) {
    // CENTER draws a whole circle around the middle of the bounds; a 360-degree sweep needs no
    // radial edges back to the anchor.
    @Override public Path createPath(int radius, int x0, int y1, int x2, int y3) {
      Point anchor = anchorPoint(x0, y1, x2, y3);

      Path path = new Path();
      path.addCircle(anchor.x, anchor.y, radius, Path.Direction.CW);
      return path;
    }
  },
  LEFT(270, 180) {
    // LEFT sweeps 270 to 90 through 0, the right half disc on the left edge, so only one radius of
    // width shows.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x0, averageY(y1, y3));
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
  },
  RIGHT(90, 180) {
    // RIGHT sweeps 90 to 270 through 180, the left half disc against the right edge.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x2, averageY(y1, y3));
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
  },
  TOP(0, 180) {
    // TOP sweeps 0 to 180 through 90, the lower half disc hanging from the top edge's midpoint.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(averageX(x0, x2), y1);
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  },
  TOP_LEFT(0, 90) {
    // TOP_LEFT sweeps 0 to 90, the quadrant below and right of the top-left corner.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x0, y1);
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  },
  TOP_RIGHT(90, 90) {
    // TOP_RIGHT sweeps 90 to 180, the quadrant below and left of the top-right corner.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x2, y1);
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  },
  BOTTOM(180, 180) {
    // BOTTOM sweeps 180 to 360, the upper half disc on the bottom edge's midpoint.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(averageX(x0, x2), y3);
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  },
  BOTTOM_LEFT(270, 90) {
    // BOTTOM_LEFT sweeps 270 to 360, the quadrant above and right of the bottom-left corner.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x0, y3);
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  },
  BOTTOM_RIGHT(180, 90) {
    // BOTTOM_RIGHT sweeps 180 to 270, the quadrant above and left of the bottom-right corner.
    @Override public Point anchorPoint(int x0, int y1, int x2, int y3) {
      return new Point(x2, y3);
    }
    @Override public int intrinsicWidth(int radius) {
      return radius;
    }
    @Override public int intrinsicHeight(int radius) {
      return radius;
    }
  };

  public static int offsetX(int radius, float angle) {
    // Rounded to whole pixels: radius 100 at angle 60 gives 50.
    return Math.round(LayoutUtils.radialX(radius, angle));
  }

  public static int offsetY(int radius, float angle) {
    // Positive is downward: radius 100 at angle 90 gives 100.
    return Math.round(LayoutUtils.radialY(radius, angle));
  }

  public static int averageX(int x0, int x2) {
    // Integer midpoint of two x coordinates, truncated: (0 + 101) / 2 = 50.
    return (x0 + x2) / 2;
  }

  public static int averageY(int y1, int y3) {
    return (y1 + y3) / 2;
  }

  public static int twice(int radius) {
    return radius * 2;
  }

  /** Return an {@link unnamed.ArcPosition} that fits the given {@code gravity}. */
  public static ArcPosition fromGravity(int gravity) {
    // Vertical bits pick the row, horizontal bits the column; anything other than TOP or BOTTOM,
    // including no gravity, is the middle row, so 0 yields CENTER. START and END mask to LEFT and
    // RIGHT whatever the layout direction.
    switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        return topFromGravity(gravity);
      case Gravity.BOTTOM:
        return bottomFromGravity(gravity);
      default:
        return middleFromGravity(gravity);
    }
  }

  private static ArcPosition topFromGravity(int gravity) {
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        return TOP_LEFT;
      case Gravity.RIGHT:
        return TOP_RIGHT;
      default:
        return TOP;
    }
  }

  private static ArcPosition middleFromGravity(int gravity) {
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        return LEFT;
      case Gravity.RIGHT:
        return RIGHT;
      default:
        return CENTER;
    }
  }

  private static ArcPosition bottomFromGravity(int gravity) {
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        return BOTTOM_LEFT;
      case Gravity.RIGHT:
        return BOTTOM_RIGHT;
      default:
        return BOTTOM;
    }
  }

  public final int startAngle;
  public final int sweepAngle;

  ArcPosition(int startAngle, int sweepAngle) {
    this.startAngle = startAngle;
    this.sweepAngle = sweepAngle;
  }

  /**
   * Return the view's start angle, and computes the relative offset for the
   * view number {@code index}.
   */
  public float slotStart(int index, float angle) {
    // A partial sweep shifts the first slot back half a slot so items sit centred. TOP with 3
    // items (angle 60): start -30, slots at 30, 90, 150.
    final float start = sweepAngle < 360 ? startAngle - angle / 2f : startAngle;
    return start + angle + index * angle;
  }

  /**
   * Return the view's end angle, and computes the relative offset for the view
   * number {@code index}.
   */
  public float slotEnd(int index, float angle) {
    // Mirrors slotStart: slotEnd(i) equals slotStart(count - 1 - i). TOP with 3 items: index 0
    // gives 150, index 2 gives 30.
    final float start;
    if (sweepAngle < 360)
      start = startAngle + angle / 2f;
    else
      start = startAngle;

    // Integer division: 0 for any sweep under 360, 1 for CENTER, adding one extra slot only for
    // the full circle.
    final float modifier = sweepAngle / 360 * angle;
    return start + sweepAngle - (index * angle + angle) + modifier;
  }

  /** Return the sweep angle to set for each one of the given {@code count}. */
  public float sweepPerItem(int count) {
    // Float division: 180 over 4 gives 45; a count of 0 gives Infinity.
    return sweepAngle / ((float) count);
  }

  /** Create the actual {@link android.graphics.Path} for this position. */
  public Path createPath(int radius, int arcLeft, int arcTop, int arcRight, int arcBottom) {
    // Builds a pie wedge: anchor, out along the start angle, around the arc, back to the anchor.
    Point anchor = anchorPoint(arcLeft, arcTop, arcRight, arcBottom);

    int x0 = anchor.x - radius;
    int y1 = anchor.y - radius;
    int x2 = anchor.x + radius;
    int y3 = anchor.y + radius;

    Path path = new Path();
    path.moveTo(anchor.x, anchor.y);
    // Only the four right angles used by the constants are handled; any other start angle throws.
    // The radial line ends on the arc's start point.
    switch (startAngle) {
      case 0:
        path.lineTo(x2, anchor.y);
        break;
      case 90:
        path.lineTo(anchor.x, y3);
        break;
      case 180:
        path.lineTo(x0, anchor.y);
        break;
      case 270:
        path.lineTo(anchor.x, y1);
        break;
      default:
        throw new UnsupportedOperationException();
    }
    // The four-float arcTo exists only from API 21; older versions take a RectF describing the
    // same square.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      path.arcTo(x0, y1, x2, y3, startAngle, sweepAngle, true);
    } else {
      RectF section = new RectF(x0, y1, x2, y3);
      path.arcTo(section, startAngle, sweepAngle, true);
    }
    path.lineTo(anchor.x, anchor.y);
    return path;
  }

  public Point anchorPoint(int x0, int y1, int x2, int y3) {
    // Default anchor is the centre of the bounds, used by CENTER.
    return new Point(averageX(x0, x2), averageY(y1, y3));
  }

  public int intrinsicWidth(int radius) {
    // Full diameter where no edge clips the shape; edge and corner constants return one radius on
    // each clipped axis.
    return twice(radius);
  }

  public int intrinsicHeight(int radius) {
    return twice(radius);
  }
}
