/*
 * Collects a name, email, phone and message in a dialog, checks them field by field and posts them
 * with app and device details to a feedback web service through Retrofit. onCreate builds the
 * views, wires the send, reset and close buttons, and clears each field's error as soon as its
 * text changes. Send runs an online check, then isValid, then postFeedbackWSCall, whose callback
 * hides the progress dialog and shows the server's message. The constructor casts the context to
 * Activity, so the dialog must be created from one. show() clears all fields each time the dialog
 * appears.
 */
package bralevia.malayalam.editor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bralevia.malayalam.editor.R;
import bralevia.malayalam.editor.common.CommonClass;
import bralevia.malayalam.editor.common.MessageUtils;
import bralevia.malayalam.editor.common.Utility;
import bralevia.malayalam.editor.ws.EditorAPI;
import bralevia.malayalam.editor.ws.RestApi;
import bralevia.malayalam.editor.ws.callback.CallbackPostFeedback;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsDialog extends Dialog {

    String[] contactProperty = {"", "", "", "", "", "", "", "", "", ""};
    String dataURL;
    PackageInfo pInfo;
    private Context context;
    private EditText etName, etPhone, etEmailId, etMessage;
    private TextView tvTitle, tvSubTitle;
    private Button btnSend, btnReset;
    private ImageView btnClose;
    private Typeface tf;
    private CommonClass CC;
    private Activity activity;
    private ProgressDialog mLoader;

    public ContactUsDialog(Context context) {
        super(context);
        this.context = context;
        // Passing a context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Before onCreate the views are null, so the typeface is kept in tf and applied at the end of
     * onCreate. After that it is applied at once, with the title set in bold.
     */
    public void setTypeface(Typeface tf) {
        if (tvTitle != null) {
            tvTitle.setTypeface(tf, Typeface.BOLD);
            tvSubTitle.setTypeface(tf);
            etName.setTypeface(tf);
            etEmailId.setTypeface(tf);
            etPhone.setTypeface(tf);
            etMessage.setTypeface(tf);
            btnSend.setTypeface(tf);
            btnReset.setTypeface(tf);
        } else {
            this.tf = tf;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_contact_us);

        CC = new CommonClass(context);
        // This loader is replaced by a new one on each send, so this instance is never the one
        // shown.
        mLoader = new ProgressDialog(activity);
        mLoader.setMessage(getContext().getString(R.string.msg_loading));
        mLoader.setCancelable(false);
        try {
            // pInfo stays null if the package cannot be found; the send path reads the version
            // through Utility instead.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tvTitle = findViewById(R.id.contact_app_name);
        tvSubTitle = findViewById(R.id.contact_title);
        etName = findViewById(R.id.contact_name);
        etEmailId = findViewById(R.id.contact_email_id);
        etPhone = findViewById(R.id.contact_phone);
        etMessage = findViewById(R.id.contact_message);
        btnSend = findViewById(R.id.contact_btn_send);
        // Android's setOnClickListener makes a view clickable again, so this button still responds
        // despite the call before it.
        btnSend.setClickable(false);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only an alert is shown, and validation is skipped.
                if (CC.isOnline()) {
                    if (isValid()) {
                        String username = etName.getText().toString();
                        String useremail = etEmailId.getText().toString();
                        String userphone = etPhone.getText().toString();
                        String usermessage = etMessage.getText().toString();
                        // The app name and version name are joined with no separator between them.
                        String appinfo = context.getString(R.string.app_name) + Utility.getAppVersionName(context);
                        String deviceinfo = Utility.getDeviceName();
                        String devicetype = "Android";
                        // The argument order here is name, email, phone, message, while
                        // postFeedbackWSCall passes message before phone to the API.
                        postFeedbackWSCall(username, useremail, userphone, usermessage, appinfo, deviceinfo, devicetype);
                    }
                } else {
                    MessageUtils.showAlert(context, R.string.msg_no_internet);
                }
            }
        });
        // reset() runs before the watchers are attached, so clearing the fields here triggers none
        // of them.
        reset();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the error that isValid set on this field, so a corrected field
                // loses its message at once; the three watchers below do the same for their own
                // fields.
                etName.setError(null, null);
            }
        });
        etEmailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etEmailId.setError(null, null);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etPhone.setError(null, null);
            }
        });
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etMessage.setError(null, null);
            }
        });
        btnReset = findViewById(R.id.contact_btn_reset);
        btnReset.setClickable(false);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reset();
            }
        });
        btnClose = findViewById(R.id.contact_btn_close);
        btnClose.setClickable(false);
        // setOnClickListener makes the close icon clickable again despite the setClickable(false)
        // call just before it.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsDialog.this.dismiss();
            }
        });
        if (tf != null) {
            setTypeface(tf);
        }
        // Outside touches do not cancel the dialog; it closes through the close icon, a successful
        // send or the back key.
        setCanceledOnTouchOutside(false);
    }

    private void postFeedbackWSCall(String username, String useremail, String userphone, String usermessage, String appinfo, String deviceinfo, String devicetype) {
        // A fresh loader tied to the dialog's context replaces the one from onCreate on every
        // call.
        mLoader = new ProgressDialog(getContext());
        mLoader.setMessage(getContext().getString(R.string.msg_loading));
        mLoader.setCancelable(false);
        mLoader.show();

        EditorAPI conectAPI = RestApi.createAPI();
        // The request runs asynchronously, and both callbacks dismiss the loader before doing
        // anything else.
        Call<CallbackPostFeedback> call = conectAPI.postFeedback(username, useremail, usermessage, userphone, appinfo, deviceinfo, devicetype);
        call.enqueue(new Callback<CallbackPostFeedback>() {
            @Override
            public void onResponse(Call<CallbackPostFeedback> call, @NonNull Response<CallbackPostFeedback> response) {
                if (mLoader != null && mLoader.isShowing()) {
                    mLoader.dismiss();
                }
                // The soft input mode is set on every HTTP response, whether it succeeds or fails.
                ContactUsDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                if (response.isSuccessful()) {
                    MessageUtils.showAlert(context, response.body().getMessage());
                    // Clicking the close icon in code dismisses the dialog after a successful
                    // post, leaving the alert shown on the Activity context.
                    btnClose.performClick();
                } else {
                    try {
                        // The error body is parsed as JSON for its message; a non-JSON
                        // body is only logged, with no alert shown.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        // optString does not throw when the message key is missing, so only body
                        // reading or JSON parsing reaches the catch.
                        MessageUtils.showAlert(context, jObjError.optString(RestApi.ErrorCode.ERROR_MESSAGE));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<CallbackPostFeedback> call, @NonNull Throwable t) {
                if (mLoader != null && mLoader.isShowing()) {
                    mLoader.dismiss();
                }
                // Network or conversion failures show a toast instead of an alert, and the dialog
                // stays open with its input intact.
                MessageUtils.showToast(context, R.string.msg_something_went_wrong);
                t.printStackTrace();
            }
        });
    }

    /**
     * Clears all four fields and focuses the name field; it is called from onCreate and by the
     * reset button.
     */
    public void reset() {
        etName.setText("");
        etEmailId.setText("");
        etPhone.setText("");
        etMessage.setText("");
        etName.requestFocus();
    }

    /**
     * Checks the fields from top to bottom and stops at the first problem, marking only that field
     * with an error and focusing it. For example, a valid name and email with the phone "12345"
     * fails the length check because 5 < 10. Emptiness is tested on trimmed text, and the phone is
     * checked only for length, not for digits.
     */
    private boolean isValid() {
        boolean valid = false;
        if (etName.getText().toString().trim().equalsIgnoreCase("")) {
            etName.setError(context.getString(R.string.contact_msg_name));
            etName.requestFocus();
        } else if (!(CC.checkName(etName.getText().toString().trim()))) {
            etName.requestFocus();
            etName.setError(context.getString(R.string.contact_msg_name_validate));
        } else if (etEmailId.getText().toString().trim().equalsIgnoreCase("")) {
            etEmailId.setError(context.getString(R.string.contact_msg_email));
            etEmailId.requestFocus();
        } else if (!(CC.checkEmail(etEmailId.getText().toString().trim()))) {
            etEmailId.requestFocus();
            etEmailId.setError(context.getString(R.string.contact_msg_valid_email));
        } else if (etPhone.getText().toString().trim().equalsIgnoreCase("")) {
            etPhone.setError(context.getString(R.string.contact_msg_mobile));
            etPhone.requestFocus();
        } else if (etPhone.getText().toString().trim().length() < 10) {
            etPhone.requestFocus();
            etPhone.setError(context.getString(R.string.contact_msg_valid_phone));
        } else if (etMessage.getText().toString().trim().equalsIgnoreCase("")) {

            etMessage.setError(context.getString(R.string.contact_msg_message));
            etMessage.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void show() {
        // On first display, super.show() runs onCreate, so the fields exist before they are
        // cleared here, and every showing starts empty.
        super.show();
        etName.setText("");
        etMessage.setText("");
        etEmailId.setText("");
        etPhone.setText("");
        etName.requestFocus();
    }
}
