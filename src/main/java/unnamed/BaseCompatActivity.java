package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens, so that they can host support fragments.
 */
public class BaseCompatActivity extends FragmentActivity {
}
