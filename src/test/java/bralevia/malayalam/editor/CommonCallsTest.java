package bralevia.malayalam.editor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import bralevia.malayalam.editor.common.CommonClass;
import bralevia.malayalam.editor.common.NotificationUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationShowsTheMessageOpensTheEditorAndAPositiveIdReplaces() throws Exception {
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        NotificationUtils.showNotification(context, "പുതിയ സന്ദേശം");
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(context.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("പുതിയ സന്ദേശം", posted.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(EditorActivity.class.getName(), opens.getComponent().getClassName());

        Thread.sleep(5); // id 0 takes the time as its id
        NotificationUtils.showNotification(context, "രണ്ടാമത്തെ സന്ദേശം");
        assertEquals(2, notifications.size());

        NotificationUtils.showNotification(context, "ഒന്ന്", 7);
        NotificationUtils.showNotification(context, "രണ്ട്", 7);
        assertEquals(3, notifications.size());
        assertEquals("രണ്ട്", notifications.getNotification(7).extras.getString(Notification.EXTRA_TEXT));

        PendingIntent own = PendingIntent.getActivity(context, 3, new Intent(Intent.ACTION_VIEW), 0);
        NotificationUtils.showNotification(context, "സ്വന്തം", 8, own);
        assertSame(own, notifications.getNotification(8).contentIntent);
    }

    @Test
    public void aStoredNoticeIsPendingUntilRead() {
        CommonClass common = new CommonClass(AppDriver.launch().activity());
        assertFalse(common.checkPendingNotification());
        CommonClass.addNewNotification(context, "വിഷയം", "സന്ദേശം", "http://example.com");
        assertTrue(common.checkPendingNotification());
        CommonClass.setNotificationRead(context);
        assertFalse(common.checkPendingNotification());
    }

    @Test
    public void pushKeyAddressCarriesTheKeyAndItsHash() {
        assertEquals("http://api.example/ebook/rest/addNotification_userkey.php?ncat_id=5"
                        + "&nuser_key=key%20one&hkey=7C2A3216963998E48678E0321615FB78",
                CommonClass.getPushNotificationKey("5", "key one"));
    }

    @Test
    public void checkValidationToastsTheFirstFailingRule() {
        CommonClass common = new CommonClass(AppDriver.launch().activity());
        String[][] cases = {
                {"Anu", "anu@example.com", " ", "hi", "Please fill in all the details"},
                {"Anu", "anu@example", "12345", "hi", "Please enter a valid email"},
                {"Anu", "anu@example.com", "12345", "hi", "Please enter a phone number of at least 10 digits"}};
        for (String[] form : cases) {
            assertFalse(common.checkValidation(form[0], form[1], form[2], form[3]));
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(common.checkValidation("Anu", "anu@example.com", "9876543210", "hi"));
    }
}
