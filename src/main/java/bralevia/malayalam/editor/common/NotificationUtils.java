/*
 * Posts a high-priority notification that cancels itself on tap, showing a message under the app
 * name. The three shorter overloads fill in a zero id or a null intent and call the four-argument
 * form. A null intent opens EditorActivity, clearing activities above it and reusing an instance
 * already on top. A positive messageId replaces any notification with that id, while zero or less
 * posts a new one under a time-based id.
 */
package bralevia.malayalam.editor.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import bralevia.malayalam.editor.EditorActivity;
import bralevia.malayalam.editor.R;

public class NotificationUtils {

    private static final String TAG = NotificationUtils.class.getSimpleName();

    public static void showNotification(Context mContext, String message) {

        showNotification(mContext, message, 0, null);
    }

    public static void showNotification(Context mContext, String message, PendingIntent intent) {

        showNotification(mContext, message, 0, intent);
    }

    public static void showNotification(Context mContext, String message, int messageId) {

        showNotification(mContext, message, messageId, null);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showNotification(Context mContext, String message, int messageId, PendingIntent intent) {

        Log.e(TAG, "firebase : " + message);

        if (intent == null) {
            Intent resultIntent = new Intent(mContext, EditorActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every default notification shares one
            // PendingIntent, whose extras are updated in place.
            intent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        Notification.Builder mBuilder = new Notification.Builder(mContext);

        mBuilder.setContentTitle(mContext.getString(R.string.app_name));
        mBuilder.setTicker(mContext.getString(R.string.app_name));
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentText(message);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setLargeIcon(icon);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setContentIntent(intent);
        mBuilder.setAutoCancel(true);
        mBuilder.setPriority(Notification.PRIORITY_HIGH);
        // BigTextStyle shows the whole message when expanded instead of one truncated line.
        mBuilder.setStyle(new Notification.BigTextStyle().bigText(message));

        // setColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(mContext);

        if (messageId > 0) {
            mNotificationManager.notify(messageId, mBuilder.build());
        } else {
            // The cast keeps the low 32 bits of the millisecond clock, so ids change per call and
            // may be negative. Two posts in the same millisecond share an id, and the second
            // replaces the first.
            int notId = (int) System.currentTimeMillis();
            mNotificationManager.notify(notId, mBuilder.build());
        }
    }
}
