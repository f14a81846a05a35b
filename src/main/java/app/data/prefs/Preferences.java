/*
 * Opens the package's private preferences file, named by appending "_preferences" to the package
 * name; BillingChecker reads and writes through it.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Holds the app's shared preferences, the default file of the package. */
public final class Preferences {
    public final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
