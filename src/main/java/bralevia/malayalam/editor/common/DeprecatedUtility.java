/*
 * Wraps two Android calls whose older forms are deprecated: turning HTML into plain text, and
 * reading a colour resource with the theme-aware call from API 23 on.
 */
package bralevia.malayalam.editor.common;

import android.content.Context;
import android.os.Build;
import android.text.Html;

public class DeprecatedUtility {

    //=================fromHtml=========================//
    @SuppressWarnings("deprecation")
    public static String fromHtml(String mTitle) {
        // Input that Utility.isNotNull rejects is returned as is; otherwise markup is removed.
        return (Utility.isNotNull(mTitle)) ? Html.fromHtml(mTitle).toString() : mTitle;
    }

    //==================getColor========================//
    public static int getColor(Context mContext, int colorId) {
        // Zero, transparent black, is returned when the context is null.
        int color = 0;
        if (mContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = mContext.getResources().getColor(colorId, mContext.getTheme());
            } else {
                color = mContext.getResources().getColor(colorId);
            }
        }
        return color;
    }

}
