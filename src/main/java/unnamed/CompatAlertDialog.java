/*
 * Gives the platform AlertDialog.Builder a nested name, so dialogs are built through
 * CompatAlertDialog.Builder from a Context.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class CompatAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
