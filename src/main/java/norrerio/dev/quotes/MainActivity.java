/*
 * Takes the SHA digest of the app's first signing certificate, Base64-encodes it without line
 * breaks into the static signatureHash, then fills the pager with three pages. The hash is
 * computed before the pager is built, so it is already set when the pages are created. If any step
 * throws, the catch only logs, signatureHash keeps its old value (null on a first start) and the
 * pager is still set up.
 */
package norrerio.dev.quotes;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;

import java.security.MessageDigest;

import unnamed.BaseCompatActivity;
import unnamed.PopularFragment;
import unnamed.PopularListFragment;
import unnamed.TextFragment;

public class MainActivity extends BaseCompatActivity {
    /** Digest of the app's signing certificate: the seed that AesCrypto.decrypt takes. */
    public static String signatureHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // "SHA" names SHA-1 in the standard providers: 20 bytes, which Base64 turns into 28
            // characters with padding.
            MessageDigest digest = MessageDigest.getInstance("SHA");
            digest.update(info.signatures[0].toByteArray());
            signatureHash = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new TextFragment();
                    case 1:
                        return new PopularFragment();
                    default:
                        // Every position from 2 up gets PopularListFragment; getCount keeps the
                        // pager to positions 0 to 2.
                        return new PopularListFragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles must stay in step with getCount: a position past 2 would index
                // outside this array.
                return new String[]{"Text", "Popular", "Popular List"}[position];
            }
        });
    }
}
