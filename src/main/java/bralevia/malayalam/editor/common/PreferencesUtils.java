/*
 * Stores and reads a push key in the app's default shared preferences, apart from the "myPref"
 * file that CommonClass uses.
 */
package bralevia.malayalam.editor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

public class PreferencesUtils {

    private static final String TAG = PreferencesUtils.class.getSimpleName();

    public PreferencesUtils(Context context) {

        PreferenceManager.getDefaultSharedPreferences(context);
    }

    //====================My Keys==================//
    private static final String MY_PREFERENCES = "my_preferences";
    private static final String PUSH_KEY = "push_key";

    //==============setSessionPushKey================//
    public static void setSessionPushKey(Context context, String push_key) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putString(PUSH_KEY, push_key);
        // apply returns at once and writes to disk in the background; reads in the same process
        // see the new value right away.
        mEditor.apply();
    }

    //=================getSessionPushKey================//
    @Nullable
    public static String getSessionPushKey(Context context) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string, not null, when no key is stored.
        return mPreferences.getString(PUSH_KEY, "");
    }
}
