/*
 * Shows the quote texts of one category, fetched as JSON over the network and interleaved with
 * native ad rows. onCreate checks connectivity, starts a spinner, sets a title from the "Text_id"
 * extra and calls loadQuotes. Its success callback cleans each quote, inserts "ad" markers and
 * hands the list to TextListAdapter. The adapter draws a marker as a native ad and a quote as text
 * with a menu button; that button stores the quote in selectedText and opens a context menu whose
 * Copy and Share items read it. An interstitial ad loaded at creation may be shown on back press
 * before the activity closes.
 */
package norrerio.dev.quotes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AesCrypto;
import unnamed.BaseCompatActivity;
import unnamed.CompatAlertDialog;
import unnamed.JsonRequest;
import unnamed.Listeners;
import unnamed.NetworkRequestQueue;
import unnamed.RequestError;
import unnamed.RequestQueueManager;

public class TextCategoryActivity extends BaseCompatActivity {
    ListView listView;
    ArrayList<String> quotes;

    /**
     * Holds the quote last chosen through a row's menu button; Copy and Share always act on this
     * value, not on the row the menu appeared over.
     */
    String selectedText = "";
    CircularProgressView progressView;

    public NativeExpressAdView nativeAdView;

    InterstitialAd interstitialAd;
    /**
     * Replaces interstitialAd with a new instance and starts loading it; onBackPressed checks
     * isLoaded, so an ad that has not finished loading is not shown.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inst_placement));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // A missing or disconnected network only shows a dialog and does not stop the rest of
        // onCreate, so the spinner and the request below still start.
        if (netInfo == null || !netInfo.isConnected()) {
            CompatAlertDialog.Builder alertBuilder = new CompatAlertDialog.Builder(TextCategoryActivity.this);
            alertBuilder.setTitle("No Interner");
            alertBuilder.setMessage("There is no internet connection, Please enable network and try again.");

            alertBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Ok ends the whole process, not only this activity.
                    System.exit(0);
                    TextCategoryActivity.this.finish();
                }
            });

            alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Cancel just dismisses the dialog and leaves the screen waiting on the
                    // request.
                    return;
                }
            });

            alertBuilder.setIcon(R.drawable.ic_dialog_alert);
            alertBuilder.show();
        }

        // Loaded once per creation; onBackPressed requests a new one after each shown ad.
        loadInterstitialAd();
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        progressView.startAnimation();
        progressView.setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(R.id.txt_title);
        // With no extras the generic title is used. Otherwise each test reads Text_id with its own
        // default: id 1, or no id (default 1), gives English; 2 gives Gujarati; 3 gives Hindi; any
        // other value, such as 4, fails all three tests and leaves the layout's title unchanged.
        if (getIntent().getExtras() == null) {
            title.setText("Text Quotes");
        } else {
            if (getIntent().getIntExtra("Text_id", 1) == 1) {
                title.setText("English Quotes");
            } else if (getIntent().getIntExtra("Text_id", 2) == 2) {
                title.setText("Gujarati Quotes");
            } else if (getIntent().getIntExtra("Text_id", 3) == 3) {
                title.setText("Hindi Quotes");
            }
        }


        listView = (ListView) findViewById(R.id.category_list);
        // The same extra, defaulting to 1, picks which category loadQuotes requests.
        loadQuotes(getIntent().getIntExtra("Text_id", 1));
    }

    /**
     * Builds one JSON request for category quotesFor and queues it; the response arrives
     * asynchronously in the listeners below, which fill quotes, set the adapter and hide the
     * spinner.
     */
    public void loadQuotes(final int quotesFor) {
        NetworkRequestQueue queue = RequestQueueManager.newRequestQueue(getApplicationContext());
        JsonRequest jsonReq = null;
        try {
            // The request address is the string decrypted from a stored constant with
            // MainActivity.signatureHash, with the category number appended; if building the
            // request throws, the catch below only logs it.
            jsonReq = new JsonRequest(0, AesCrypto.decrypt(MainActivity.signatureHash, "44750E1E9BB3A34DE0AC61027C469800A186B3EE2CCD6A3ADB9630E1B0664E1188947E1DD61012BF42A6CEBE3AAF9D9665BBA68D4FB0842E8781FDE585979B4B") + quotesFor, null,
                    new Listeners.SuccessListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // A new list is made for each response, so a repeated call does not
                            // add to earlier results.
                            quotes = new ArrayList<String>();
                            try {
                                // Each element of the "data" array is read from its
                                // "gujarati_quotes" field whatever category was requested, and
                                // empty values are skipped. A missing field throws JSONException,
                                // which ends the whole parse in the catch below, so no adapter is
                                // set and the spinner keeps showing.
                                JSONArray feedArray = response.getJSONArray("data");

                                for (int i = 0; i < feedArray.length(); i++) {
                                    JSONObject feedObj = feedArray.getJSONObject(i);
                                    if (feedObj.getString("gujarati_quotes") != null && !feedObj.getString("gujarati_quotes").isEmpty()) {
                                        String fetchTxt = feedObj.getString("gujarati_quotes");

                                        // Clean up mis-encoded punctuation
                                        String text = feedObj.getString("gujarati_quotes");
                                        // The apostrophe sequence is handled by context: in
                                        // contractions such as 't or 's it becomes an apostrophe,
                                        // next to a space it becomes a space, otherwise it is
                                        // dropped. Only the first matching branch runs, and it
                                        // applies to the whole string.
                                        if (fetchTxt.contains("â€™t") || fetchTxt.contains("â€™re") || fetchTxt.contains("â€™s") || fetchTxt.contains("â€™m")) {
                                            fetchTxt = fetchTxt.replace("â€™", "'");
                                        } else if (fetchTxt.contains("â€™ ") || fetchTxt.contains("â€™  ") || fetchTxt.contains(" â€™ ")) {
                                            fetchTxt = fetchTxt.replace("â€™", " ");
                                        } else {
                                            fetchTxt = fetchTxt.replace("â€™", "");
                                        }
                                        // These checks test the unmodified text while each
                                        // replacement applies to fetchTxt as cleaned so far; dash
                                        // sequences become a colon, the ellipsis, opening-quote
                                        // and stray Â sequences are removed, and =( becomes :'(.
                                        if (text.contains("â€“")) {
                                            fetchTxt = fetchTxt.replace("â€“", ":");
                                        }
                                        if (text.contains("â€¦")) {
                                            fetchTxt = fetchTxt.replace("â€¦", "");
                                        }
                                        if (text.contains("â€œ")) {
                                            fetchTxt = fetchTxt.replace("â€œ", "");
                                        }
                                        if (text.contains("Â")) {
                                            fetchTxt = fetchTxt.replace("Â", "");
                                        }
                                        if (text.contains("=(")) {
                                            fetchTxt = fetchTxt.replace("=(", ":'(");
                                        }

                                        quotes.add(fetchTxt);
                                    }
                                }
                                // Insert an ad placeholder every five entries
                                for (int x = 0; x <= quotes.size() / 5; x++) {
                                    // The bound quotes.size()/5 is re-read on each pass while the
                                    // inserts grow the list, so markers land at 0, 5, 10 and so on
                                    // with four quotes between them. For 10 quotes: size 10 gives
                                    // bound 2 and a marker at 0, size 11 a marker at 5, size 12 a
                                    // marker at 10, then at size 13 x=3 exceeds 2 and the loop
                                    // stops with 13 rows. With no quotes a lone marker is added.
                                    quotes.add(5 * x, "ad");
                                }
                                // Each response sets a new adapter, and its rows read this same
                                // list object.
                                listView.setAdapter(new TextListAdapter(TextCategoryActivity.this, quotes));
                                progressView.stopAnimation();
                                progressView.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Listeners.ErrorListener() {
                        @Override
                        public void onError(RequestError error) {
                            // On a failed request the spinner is hidden and no adapter is set, so
                            // the list stays blank with no message.
                            progressView.startAnimation();
                            progressView.setVisibility(View.GONE);
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        queue.add(jsonReq);
    }

    /**
     * Draws each string as either a native ad row, when it equals "ad" ignoring case, or a quote
     * row. As an inner class its rows can write selectedText and open the activity's context menu.
     */
    public class TextListAdapter extends BaseAdapter {

        ArrayList<String> items;
        Context context;

        public TextListAdapter(Context context, ArrayList<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A row is inflated on every call and the recycled view is not reused, so each time an
            // ad position is bound a new ad view is created and loaded.
            View v = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            RelativeLayout quoteLayout = (RelativeLayout) v.findViewById(R.id.lay1);
            RelativeLayout adLayout = (RelativeLayout) v.findViewById(R.id.lay2);
            LinearLayout adContainer = (LinearLayout) v.findViewById(R.id.native_ad_container);
            adContainer.setOrientation(LinearLayout.VERTICAL);
            // Both layouts come from list_item; each row shows one and hides the other.
            if (items.get(position).equalsIgnoreCase("ad")) {
                adLayout.setVisibility(View.VISIBLE);
                quoteLayout.setVisibility(View.GONE);

                // The field keeps only this activity's newest ad view. The lifecycle methods below
                // pause, resume and destroy only that one.
                nativeAdView = new NativeExpressAdView(context);
                // Full width with a fixed height of 132 dp.
                nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 132));
                nativeAdView.setAdUnitId(context.getString(R.string.native_placement));
                // The listed device and any emulator are registered as test devices.
                AdRequest.Builder adRequest = new AdRequest.Builder()
                        .addTestDevice("BBECDBA6DE53C6E8B4C02385ED9795B4");
                adRequest.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
                adContainer.addView(nativeAdView);
                nativeAdView.loadAd(adRequest.build());
            } else {
                quoteLayout.setVisibility(View.VISIBLE);
                adLayout.setVisibility(View.GONE);
                TextView text = (TextView) v.findViewById(R.id.txt_cat);
                text.setText(items.get(position));

                ImageView menuButton = (ImageView) v.findViewById(R.id.mwnu);
                menuButton.setVisibility(View.VISIBLE);
                menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured when the row is bound, so the clicked row's text is
                        // stored before the menu opens.
                        selectedText = items.get(position);
                        // Registering on click lets openContextMenu build the menu for this button
                        // through onCreateContextMenu.
                        registerForContextMenu(view);
                        openContextMenu(view);
                    }
                });
            }
            return v;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        addContextMenuItems(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        return handleContextItem(item);
    }

    /**
     * Item ids 0 and 1 are the keys handleContextItem switches on; changing one requires changing
     * the other.
     */
    private void addContextMenuItems(Menu menu) {
        MenuItem copy = menu.add(Menu.NONE, 0, Menu.NONE, "Copy");
        copy.setAlphabeticShortcut('a');
        copy.setIcon(R.drawable.ic_share_black_24dp);

        MenuItem share = menu.add(Menu.NONE, 1, 1, "Share");
        share.setAlphabeticShortcut('b');
        share.setIcon(R.drawable.ic_search_black_24dp);
    }

    /**
     * Returns true for the two known ids and false otherwise, so other items fall through to
     * default handling.
     */
    private boolean handleContextItem(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case 0:
                //code for copying selectedText to clipboard
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("text", selectedText);

                clipboard.setPrimaryClip(clip);
                Toast.makeText(TextCategoryActivity.this, "Text Copied", Toast.LENGTH_LONG).show();
                break;
            case 1:
                //share selectedText as plain text
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(Intent.EXTRA_TEXT, selectedText);
                // The chooser asks for the receiving app each time instead of using a default.
                startActivity(Intent.createChooser(share, "Choose One"));
                break;
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }

    @Override
    public void onBackPressed() {
        // A ready interstitial is shown first, and the activity closes only once it is dismissed,
        // after a new ad is requested; otherwise the normal back handling runs.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                    finish();
                }
            });
            interstitialAd.show();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // nativeAdView stays null until the first ad row is bound, so these checks cover lifecycle
        // calls made before the list appears.
        if (nativeAdView != null) {
            nativeAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause, mirroring onResume, where it resumes after
        // super.onResume.
        if (nativeAdView != null) {
            nativeAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }

        super.onDestroy();
    }

}
