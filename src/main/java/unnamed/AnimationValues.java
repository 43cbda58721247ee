package unnamed;

import android.animation.PropertyValuesHolder;

public class AnimationValues {
  /**
   * Property names are resolved by reflection to View setters such as setRotation, so they must
   * match exactly.
   */
  public static PropertyValuesHolder rotationValues(float... values) {
    return PropertyValuesHolder.ofFloat("rotation", values);
  }

  public static PropertyValuesHolder translationXValues(float... values) {
    return PropertyValuesHolder.ofFloat("translationX", values);
  }

  public static PropertyValuesHolder translationYValues(float... values) {
    return PropertyValuesHolder.ofFloat("translationY", values);
  }
}
