/*
 * Shows a borderless dialog with an icon, a title and a description that onCreate fills from the
 * installed package's version name through a format string. Setters called before onCreate only
 * store their values, and onCreate replays them after finding the views. The icon may come from a
 * resource id or a drawable, and a positive id takes priority.
 */
package bralevia.malayalam.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import bralevia.malayalam.editor.R;

public class AppInfoDialog extends Dialog {

    private TextView mDescriptionView;
    private ImageView mIconView;
    private CharSequence mTitle;
    private CharSequence mDescription;
    private Typeface mTypeface;
    /**
     * -1 means no icon was chosen, 0 hides the icon view, and a positive value is a drawable
     * resource id.
     */
    private int mIconId = -1;
    private Drawable mIcon;
    private TextView mTitleView;

    public AppInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_app_info);

        mIconView = findViewById(R.id.app_info_title_img);
        mTitleView = findViewById(R.id.app_info_title_txt);
        mDescriptionView = findViewById(R.id.app_info_desc_txt);
        // A failed package lookup is only logged, and the description keeps whatever text the
        // layout defines.
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // The version name gets a trailing space before it goes into the app_desc format
            // string; for example, version "1.2" is passed as "1.2 ".
            mDescriptionView.setText(getContext().getString(R.string.app_desc, pInfo.versionName + " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView mDialogClose = findViewById(R.id.app_info_popup_close);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (mTitle != null) {
            setTitle(mTitle);
        }
        // A description stored before onCreate overwrites the version text that was just set.
        if (mDescription != null) {
            setDescription(mDescription);
        }
        if (mTypeface != null) {
            setTypeface(mTypeface);
        }
        // A positive id wins over a drawable, and id 0 hides the icon only when no drawable was
        // given. The default -1 with no drawable leaves the layout's image in place.
        if (mIconId > 0) {
            mIconView.setImageResource(mIconId);
        } else if (mIcon != null) {
            mIconView.setImageDrawable(mIcon);
        } else if (mIconId == 0) {
            mIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * The value is stored only while the view is missing; after onCreate the text goes straight to
     * the view.
     */
    public void setDescription(CharSequence description) {
        if (mDescriptionView != null) {
            mDescriptionView.setText(description);
        } else {
            mDescription = description;
        }
    }

    public void setTypeface(Typeface tf) {
        mTypeface = tf;
        if (mDescriptionView != null) {
            mTitleView.setTypeface(tf);
            mDescriptionView.setTypeface(tf);
        }
    }

    /**
     * A negative id is stored but leaves the current image unchanged on screen.
     */
    public void setIcon(int resId) {
        mIconId = resId;
        if (mIconView != null) {
            if (resId > 0) {
                mIconView.setImageResource(mIconId);
            } else if (resId == 0) {
                mIconView.setVisibility(View.GONE);
            }
        }
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        // A null drawable is stored but not applied, so any existing image stays.
        if ((mIconView != null) && (mIcon != null)) {
            mIconView.setImageDrawable(icon);
        }
    }
}
