/*
 * Static wrappers over View's own offset methods, which shift both edges at once and hold until
 * the next layout.
 */
package unnamed;

import android.view.View;

class ViewOffsetUtils {

	/** Moves the view down by offset pixels, up when negative. */
	public static void offsetTopAndBottom(View view, int offset) {
		view.offsetTopAndBottom(offset);
	}

	/** Moves the view right by offset pixels, left when negative. */
	public static void offsetLeftAndRight(View view, int offset) {
		view.offsetLeftAndRight(offset);
	}
}
