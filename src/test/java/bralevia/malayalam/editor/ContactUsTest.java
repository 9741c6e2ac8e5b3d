package bralevia.malayalam.editor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import bralevia.malayalam.editor.widget.ContactUsDialog;
import bralevia.malayalam.editor.ws.RestApi;
import feedback.FeedbackServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private Path records;

    @Before
    public void startServer() throws Exception {
        records = folder.getRoot().toPath().resolve("feedback.jsonl");
        server = FeedbackServer.start(0, records);
        System.setProperty(RestApi.WEBSERVICE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(RestApi.WEBSERVICE_PROPERTY);
    }

    private static AppDriver form(String name, String email, String phone, String message) {
        AppDriver app = AppDriver.launch();
        app.menu("Contact us");
        String[][] fields = {{"Name", name}, {"Email", email}, {"Phone", phone}, {"Message", message}};
        for (String[] field : fields) {
            app.click(field[0]);
            app.type(field[1]);
        }
        return app;
    }

    private static CharSequence error(AppDriver app, int fieldId) {
        return ((EditText) app.dialog().findViewById(fieldId)).getError();
    }

    @Test
    public void sendPostsTheFormAndShowsTheServersThanks() throws Exception {
        AppDriver app = form("Anu Thomas", "anu@example.com", "9876543210", "നല്ല എഡിറ്റർ");
        app.click("Send");
        app.awaitLoader();

        assertTrue(app.screen(), app.screen().contains("Thank you, Anu Thomas, for your feedback."));
        app.click("OK");
        assertNull(app.dialog());
        List<String> lines = Files.readAllLines(records, UTF_8);
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("\"user_message\":\"നല്ല എഡിറ്റർ\",\"user_phone\":\"9876543210\""));
        assertTrue(lines.get(0), lines.get(0).contains("\"device_type\":\"Android\""));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("user_email"));
        }
    }

    @Test
    public void theServersErrorShowsInAnAlertAndNoServerInAToast() throws Exception {
        ShadowBuild.setManufacturer("");
        ShadowBuild.setModel("");
        AppDriver app = form("Anu Thomas", "anu@example.com", "9876543210", "നല്ല എഡിറ്റർ");
        app.click("Send");
        app.awaitLoader();
        assertTrue(app.screen(), app.screen().contains("Missing field: device_info"));
        app.click("OK");
        assertTrue(app.dialog() instanceof ContactUsDialog);

        server.stop(0);
        app.click("Send");
        app.awaitLoader();
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(Files.exists(records));
    }

    @Test
    public void theFirstFailingFieldIsFlaggedAndNothingIsSent() {
        AppDriver app = form("Anu 2", "", "", "");
        app.click("Send");
        assertEquals("A name may hold letters and spaces only", error(app, R.id.contact_name));
        assertNull(error(app, R.id.contact_email_id));

        app = form("Anu", "anu@", "12345", "");
        app.click("Send");
        assertEquals("Please enter a valid email", error(app, R.id.contact_email_id));
        assertNull(error(app, R.id.contact_phone));

        app = form("Anu", "anu@example.com", "12345", "നല്ലത്");
        app.click("Send");
        assertEquals("Please enter a phone number of at least 10 digits", error(app, R.id.contact_phone));

        app = form("Anu", "anu@example.com", "9876543210", " ");
        app.click("Send");
        assertEquals("Please enter your message", error(app, R.id.contact_message));

        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app = form("Anu", "anu@example.com", "9876543210", "നല്ലത്");
        app.click("Send");
        assertTrue(app.screen(), app.screen().contains("No internet connection"));
        assertFalse(Files.exists(records));
    }
}
