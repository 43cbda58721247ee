/*
 * Pins the results of the app's helpers: how ArcPosition maps gravity and spaces its slot angles,
 * the area ArcDrawable fills, how LayoutUtils measures and aligns, how ViewOffsetHelper keeps
 * offsets over a new layout, and how AesCrypto.hexToBytes reads hex. Native graphics mode lets the
 * drawable test read real pixels.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

    @Test
    public void arcPositionFollowsGravityAndSpreadsItsSlots() {
        // Gravity flags map to positions; 0, with no flag set, gives CENTER.
        assertEquals(ArcPosition.TOP_LEFT, ArcPosition.fromGravity(Gravity.TOP | Gravity.LEFT));
        assertEquals(ArcPosition.BOTTOM, ArcPosition.fromGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        assertEquals(ArcPosition.RIGHT, ArcPosition.fromGravity(Gravity.RIGHT));
        assertEquals(ArcPosition.CENTER, ArcPosition.fromGravity(0));

        // For TOP, three items get 60 degrees each. Slot 0 starts at 30 and slot 2 at 30 + 2 × 60
        // = 150, and slotEnd(0) also gives 150.
        float angle = ArcPosition.TOP.sweepPerItem(3);
        assertEquals(60f, angle, 0f);
        assertEquals(30f, ArcPosition.TOP.slotStart(0, angle), 0f);
        assertEquals(150f, ArcPosition.TOP.slotStart(2, angle), 0f);
        assertEquals(150f, ArcPosition.TOP.slotEnd(0, angle), 0f);
        // For CENTER at 90 degrees, slotStart of slot 3 and slotEnd of slot 0 must agree.
        assertEquals(ArcPosition.CENTER.slotStart(3, 90f), ArcPosition.CENTER.slotEnd(0, 90f), 0f);
        // The asserted offsets equal 100 · cos 60° = 50 and 100 · sin 90° = 100.
        assertEquals(50, ArcPosition.offsetX(100, 60));
        assertEquals(100, ArcPosition.offsetY(100, 90));
    }

    @Test
    public void arcDrawableFillsTheShapeOfItsPosition() {
        ArcDrawable drawable = new ArcDrawable(ArcPosition.TOP_LEFT, 100, Color.RED);
        assertEquals(100, drawable.getIntrinsicWidth());
        drawable.setBounds(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // (30, 30) lies near the top-left corner and must be filled; (95, 95), near the opposite
        // corner, must stay clear.
        assertEquals(Color.RED, bitmap.getPixel(30, 30));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(95, 95));

        drawable.setPosition(ArcPosition.BOTTOM_RIGHT);
        // Cleared first, so red left over from the first draw cannot pass the second check.
        bitmap.eraseColor(Color.TRANSPARENT);
        drawable.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(70, 70));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
    }

    @Test
    public void layoutUtilsMeasureAndAlign() {
        // AT_MOST caps the wanted 400 at 300, EXACTLY forces 300 over the wanted 100, and
        // UNSPECIFIED keeps the wanted 400.
        assertEquals(300, LayoutUtils.measureSize(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), 400));
        assertEquals(300, LayoutUtils.measureSize(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 100));
        assertEquals(400, LayoutUtils.measureSize(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 400));
        // For the same 500 and 200, LEFT, RIGHT and CENTER_HORIZONTAL give 300, 200 and 400.
        assertEquals(300, LayoutUtils.horizontalAlign(Gravity.LEFT, 500, 200));
        assertEquals(200, LayoutUtils.horizontalAlign(Gravity.RIGHT, 500, 200));
        assertEquals(400, LayoutUtils.horizontalAlign(Gravity.CENTER_HORIZONTAL, 500, 200));
    }

    @Test
    public void viewOffsetHelperKeepsItsOffsetAfterANewLayout() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(10, 100, 60, 150);
        // onViewLayout follows each layout here, before any offset is set or reapplied.
        ViewOffsetHelper helper = new ViewOffsetHelper(view);
        helper.onViewLayout();
        // Offsets count from the laid-out place: top 100 + 25 = 125, left 10 − 5 = 5.
        helper.setTopOffset(25);
        helper.setLeftOffset(-5);
        assertEquals(125, view.getTop());
        assertEquals(5, view.getLeft());

        // A new layout puts the view back at 100 and 10; onViewLayout reapplies both offsets, so
        // top is 125 and bottom is 150 + 25 = 175.
        view.layout(10, 100, 60, 150);
        helper.onViewLayout();
        assertEquals(125, view.getTop());
        assertEquals(175, view.getBottom());
        assertEquals(5, view.getLeft());
    }

    @Test
    public void hexToBytesReadsPairsOfHexDigits() {
        // Each pair of hex digits becomes one byte: ff is −1 as a signed byte, and the odd
        // trailing c of "abc" is dropped.
        assertArrayEquals(new byte[]{0x0a, -1}, AesCrypto.hexToBytes("0aff"));
        assertArrayEquals(new byte[]{(byte) 0xab}, AesCrypto.hexToBytes("abc"));
    }
}
