/*
 * Stand-in for the crash-reporting service's start-up: no such service is reached here. It only
 * logs which kits the app started.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for "
                    + context.getPackageName());
        }
    }
}
