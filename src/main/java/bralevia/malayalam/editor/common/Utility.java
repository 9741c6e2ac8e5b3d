package bralevia.malayalam.editor.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Utility {

    //=================isNotNull=========================//
    public static boolean isNotNull(String value) {
        return value != null;
    }

    //=================getAppVersionName=================//
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    //=================getDeviceName=====================//
    public static String getDeviceName() {
        // Names the maker once when the model name already starts with it.
        if (Build.MODEL.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase())) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
