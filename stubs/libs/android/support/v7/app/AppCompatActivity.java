/*
 * Stand-in for appcompat-v7's AppCompatActivity: appcompat 28 needs the android.arch lifecycle
 * packages, which no registry here serves. An Activity whose support action bar hands each call on
 * to the platform action bar of the activity's theme.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Null when the theme has no action bar, as with appcompat.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar platformBar = getActionBar();
        return platformBar == null ? null : new ActionBar(platformBar);
    }
}
