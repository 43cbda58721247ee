package unnamed;

import android.view.View;

/**
 * Utility helper for moving a {@link android.view.View} around by offsetting it
 * from its laid-out position.
 * <p>
 * To use the helper, create an instance
 * passing in the View you plan to layout. Then in your layout method, call
 * {@link #onViewLayout()} after your layout logic, but before you call anything
 * else.
 */
class ViewOffsetHelper {

	private final View view;

	private int layoutTop;
	private int layoutLeft;
	private int topOffset;
	private int leftOffset;

	public ViewOffsetHelper(View view) {
		this.view = view;
	}

	/**
	 * Layout resets the view's position, so record the new base here before reapplying the stored
	 * offsets.
	 */
	public void onViewLayout() {
		// Now grab the intended top
		layoutTop = view.getTop();
		layoutLeft = view.getLeft();

		// And offset it as needed
		applyOffsets();
	}

	private void applyOffsets() {
		// Offsets are measured from the laid-out position, so only the difference is applied. With
		// layoutTop 100, current top 110 and topOffset 25, the view moves by 15 and ends at 125.
		ViewOffsetUtils.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
		ViewOffsetUtils.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
	}

	/**
	 * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
	 *
	 * @param offset the offset in px.
	 * @return true if the offset has changed
	 */
	public boolean setTopOffset(int offset) {
		if (topOffset != offset) {
			topOffset = offset;
			applyOffsets();
			return true;
		}
		return false;
	}

	/**
	 * Set the left and right offset for this {@link ViewOffsetHelper}'s view.
	 *
	 * @param offset the offset in px.
	 * @return true if the offset has changed
	 */
	public boolean setLeftOffset(int offset) {
		if (leftOffset != offset) {
			leftOffset = offset;
			applyOffsets();
			return true;
		}
		return false;
	}

	public int getTopOffset() {
		return topOffset;
	}
}
