/*
 * Opens TextCategoryActivity through open, which sets the network state and pauses frames before
 * building it. The tests then check its title for each Text_id, the offline dialog, the rows of
 * its list adapter with their copy and share menu, and back. Each open, and each click whose
 * effect is posted, is followed by settle.
 */
package norrerio.dev.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextCategoryActivityTest {

    /**
     * The network state is set before building, so the activity sees it from its first check.
     */
    private TextCategoryActivity open(Intent intent, boolean connected) {
        // The progress view spins until a list arrives: frames wait for the clock, or idling never ends.
        ShadowChoreographer.setPaused(true);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // true gives an active, connected Wi-Fi network; false gives no active network, which the
        // activity answers with its offline dialog.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        TextCategoryActivity activity = Robolectric.buildActivity(TextCategoryActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs what is due within the next second, frames included. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Intent withTextId(int textId) {
        // Text_id picks the title: 1 English, 2 Gujarati, 3 Hindi. With no extra, the title is
        // "Text Quotes".
        return new Intent(RuntimeEnvironment.getApplication(), TextCategoryActivity.class).putExtra("Text_id", textId);
    }

    private static String title(TextCategoryActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void showsTheTitleOfItsTextIdAndStaysOpenWithoutAList() {
        assertEquals("English Quotes", title(open(withTextId(1), true)));
        assertEquals("Gujarati Quotes", title(open(withTextId(2), true)));
        assertEquals("Hindi Quotes", title(open(withTextId(3), true)));
        // An intent with no Text_id at all.
        TextCategoryActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), TextCategoryActivity.class), true);
        assertEquals("Text Quotes", title(activity));

        // No dialog was shown and the screen is not finishing; with a connection but no list, the
        // progress view keeps showing and the list has no adapter.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_view).getVisibility());
        assertNull(((ListView) activity.findViewById(R.id.category_list)).getAdapter());
    }

    @Test
    public void offlineShowsTheDialogAndCancelKeepsTheScreen() {
        TextCategoryActivity activity = open(withTextId(1), false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The title text is matched exactly as the activity sets it.
        assertEquals("No Interner", shadowOf(dialog).getTitle().toString());

        // Cancel dismisses the dialog through posted work, hence the settle; the screen stays
        // open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rowsShowQuotesAndAdsAndTheirMenuCopiesAndShares() {
        TextCategoryActivity activity = open(withTextId(1), true);
        ListView list = (ListView) activity.findViewById(R.id.category_list);
        // The adapter is an inner class of the activity, so it is made through that instance. The
        // item "ad" gives an ad row and the others give quote rows.
        list.setAdapter(activity.new TextListAdapter(activity, new ArrayList<String>(Arrays.asList("ad", "Be kind.", "Stay calm."))));
        // ListView creates its children only during layout. Measuring and laying out at 480 by 800
        // makes getChildAt(n) the row for item n, since the first visible item is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // An ad row shows lay2 with one view in its ad container and hides lay1; a quote row hides
        // lay2 and shows its text in txt_cat.
        View adRow = list.getChildAt(0);
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.lay2).getVisibility());
        assertEquals(View.GONE, adRow.findViewById(R.id.lay1).getVisibility());
        assertEquals(1, ((ViewGroup) adRow.findViewById(R.id.native_ad_container)).getChildCount());
        View quoteRow = list.getChildAt(2);
        assertEquals(View.GONE, quoteRow.findViewById(R.id.lay2).getVisibility());
        assertEquals("Stay calm.", ((TextView) quoteRow.findViewById(R.id.txt_cat)).getText().toString());

        // mwnu opens a menu dialog: item 0 copies the row's text and shows a toast, item 1 starts
        // a chooser.
        quoteRow.findViewById(R.id.mwnu).performClick();
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Stay calm.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

        quoteRow.findViewById(R.id.mwnu).performClick();
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        // The chooser carries the ACTION_SEND intent as EXTRA_INTENT, with the quote as plain
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Stay calm.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFinishesWhenNoInterstitialIsLoaded() {
        // With no interstitial loaded, back finishes the screen at once.
        TextCategoryActivity activity = open(withTextId(2), true);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
