/*
 * Opens MainActivity on its last page so the pager builds both image grids, and checks that their
 * progress views are gone once loading ends. It then renders one tile through PopularFragment's
 * adapter and clicks it to check the ViewImage intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

import norrerio.dev.quotes.MainActivity;
import norrerio.dev.quotes.R;
import norrerio.dev.quotes.ViewImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopularGridsTest {

    @Test
    public void gridsEndLoadingAndATileOpensViewImage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (int page = 1; page <= 2; page++) {
            // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
            assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_view).getVisibility());
        }
        assertFalse(activity.isFinishing());

        PopularFragment popular = (PopularFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        // A tile with a title and no URL.
        ValueHolder tile = new ValueHolder();
        tile.setTitle("sunrise.jpg");
        ArrayList<ValueHolder> tiles = new ArrayList<ValueHolder>();
        tiles.add(tile);
        GridView grid = (GridView) popular.getView().findViewById(R.id.popular_grid);
        // getView is called directly, so no grid layout pass is needed.
        View view = popular.new PopularAdapter(activity, tiles).getView(0, null, grid);
        view.findViewById(R.id.image12).performClick();

        // The tile's title becomes ImageName; with no URL set, ImageUrl is null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), started.getComponent().getClassName());
        assertEquals("sunrise.jpg", started.getStringExtra("ImageName"));
        assertNull(started.getStringExtra("ImageUrl"));
    }
}
