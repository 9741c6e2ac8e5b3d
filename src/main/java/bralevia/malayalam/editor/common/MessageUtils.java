package bralevia.malayalam.editor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import bralevia.malayalam.editor.R;

public class MessageUtils {

    //=================showAlert=========================//
    public static void showAlert(Context context, int messageId) {
        showAlert(context, context.getString(messageId));
    }

    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    //=================showToast=========================//
    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, context.getString(messageId), Toast.LENGTH_LONG).show();
    }
}
