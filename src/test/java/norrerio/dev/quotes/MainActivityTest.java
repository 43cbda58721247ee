/*
 * Two Robolectric tests share the start helper. One plants a known signing certificate, checks
 * signatureHash against a digest computed here, then checks the pager's three pages and the text
 * page's rows. The other clicks each language row and checks which screen it starts.
 */
package norrerio.dev.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PopularFragment;
import unnamed.PopularListFragment;
import unnamed.TextFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // setup runs the lifecycle to resumed; idling the main looper then runs the work that was
        // posted, such as the pager's fragment transactions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnThePagerWithTheTextPageShowingItsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before start, since onCreate reads the signature. Signature parses the hex "0a0b0c"
        // into the bytes 10, 11 and 12, which is why the expected digest is taken over those three
        // bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b0c")};
        MainActivity activity = start();
        byte[] digest = MessageDigest.getInstance("SHA").digest(new byte[]{10, 11, 12});
        assertEquals(Base64.encodeToString(digest, Base64.NO_WRAP), MainActivity.signatureHash);

        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof TextFragment);
        assertTrue(pages.getItem(1) instanceof PopularFragment);
        assertTrue(pages.getItem(2) instanceof PopularListFragment);
        assertEquals("Popular List", pages.getPageTitle(2));
        for (int row : new int[]{R.id.english, R.id.gujarati, R.id.hindi}) {
            assertTrue(activity.findViewById(row).isShown());
        }
    }

    @Test
    public void eachLanguageRowOpensTheQuoteScreenWithItsTextId() {
        MainActivity activity = start();
        int[] rows = {R.id.english, R.id.gujarati, R.id.hindi};
        for (int i = 0; i < rows.length; i++) {
            // Rows map to Text_id by order: english 1, gujarati 2, hindi 3. getNextStartedActivity
            // takes each started intent off the list, so each pass sees only its own click.
            activity.findViewById(rows[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(TextCategoryActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("Text_id", 0));
        }
    }
}
