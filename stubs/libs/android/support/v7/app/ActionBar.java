/*
 * Stand-in for appcompat-v7's ActionBar (see AppCompatActivity beside it): the members that the
 * app calls, each handed on to the platform action bar.
 */
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ActionBar {

    private final android.app.ActionBar platformBar;

    ActionBar(android.app.ActionBar platformBar) {
        this.platformBar = platformBar;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        platformBar.setHomeButtonEnabled(enabled);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        platformBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        platformBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void setDisplayShowCustomEnabled(boolean showCustom) {
        platformBar.setDisplayShowCustomEnabled(showCustom);
    }

    public void setCustomView(View view) {
        platformBar.setCustomView(view);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        platformBar.setBackgroundDrawable(drawable);
    }
}
