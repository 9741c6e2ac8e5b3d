/*
 * Starts Fabric crash reporting as the process starts, but only when the build flag
 * BuildConfig.enableCrashlytics is set; otherwise startup is just the default Application
 * behaviour.
 */
package bralevia.malayalam.editor;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MalayalamEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        if (BuildConfig.enableCrashlytics) {
            // Fabric reports
            intializeFabric(this);
        }
    }

    /*
     *
     * Fabric reports
     */
    private static void intializeFabric(Context context) {

        Fabric.with(context, new Crashlytics());
    }

}
