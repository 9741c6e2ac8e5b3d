/*
 * Shows a borderless dialog with a title, a description and a close icon, whose text and typeface
 * may be set before or after the layout exists. Each setter stores its value in a field and pushes
 * it to the view only once onCreate has looked the views up. onCreate then replays any stored
 * values, so callers can configure the dialog before calling show().
 */
package bralevia.malayalam.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import bralevia.malayalam.editor.R;

public class AboutUsDialog extends Dialog {

    private TextView mDescriptionView;
    private TextView mTitleView;
    private CharSequence mTitle;
    private CharSequence mDescription;
    private Typeface mTypeface;

    public AboutUsDialog(Context context) {
        super(context);
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setDescription(CharSequence description) {
        mDescription = description;
        if (mDescriptionView != null) {
            mDescriptionView.setText(description);
        }
    }

    public void setTypeface(Typeface tf) {
        mTypeface = tf;
        // The description view guards both views because onCreate assigns the title and
        // description views together.
        if (mDescriptionView != null) {
            mTitleView.setTypeface(tf);
            mDescriptionView.setTypeface(tf);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set, so it comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background removes the default dialog frame, so only what the
        // layout draws is visible.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_about_us);

        mTitleView = findViewById(R.id.about_us_title_txt);
        mDescriptionView = findViewById(R.id.about_us_desc_txt);
        ImageView mDialogClose = findViewById(R.id.about_us_popup_close);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Values set before the views existed were only stored, and replaying them here puts them
        // on the freshly found views.
        if (mTitle != null) {
            setTitle(mTitle);
        }
        if (mDescription != null) {
            setDescription(mDescription);
        }
        if (mTypeface != null) {
            setTypeface(mTypeface);
        }
    }
}
