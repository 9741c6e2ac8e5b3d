/*
 * Shows a borderless dialog with a title, a description and a close icon. setTitle and
 * setDescription store their text and apply it only after onCreate has found the views. onCreate
 * replays stored values, so text may be set before the dialog is shown.
 */
package bralevia.malayalam.editor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import bralevia.malayalam.editor.R;

public class HowToWorkDialog extends Dialog {

    private TextView mDescriptionView;
    private TextView mTitleView;
    private CharSequence mTitle;
    private CharSequence mDescription;

    public HowToWorkDialog(Context context) {
        super(context);
    }

    @Override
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is removed before the content view is set, because window features must be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent background drops the default dialog frame around the layout.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_how_work);

        mTitleView = findViewById(R.id.work_title_txt);
        mDescriptionView = findViewById(R.id.work_desc_txt);
        ImageView mDialogClose = findViewById(R.id.work_popup_close);
        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Replays text that was stored before the views existed.
        if (mTitle != null) {
            setTitle(mTitle);
        }
        if (mDescription != null) {
            setDescription(mDescription);
        }
        // Outside touches do not close this dialog; the close icon calls dismiss() instead.
        setCanceledOnTouchOutside(false);
    }
}
