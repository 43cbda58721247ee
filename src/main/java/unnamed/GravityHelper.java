package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;

public final class GravityHelper {
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public static int absoluteGravity(int gravity, int layoutDirection) {
    // Turns relative START and END into LEFT or RIGHT for the layout direction.
    return Gravity.getAbsoluteGravity(gravity, layoutDirection);
  }
}
