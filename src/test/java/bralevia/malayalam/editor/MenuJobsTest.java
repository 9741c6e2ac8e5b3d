package bralevia.malayalam.editor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private static final String TEXT = "മലയാളം എഴുത്ത്";

    private final Context context = RuntimeEnvironment.getApplication();

    private AppDriver editorWithText() {
        AppDriver app = AppDriver.launch();
        app.type(TEXT);
        return app;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndVibrates() {
        editorWithText().menu("Copy");

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(200, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailSharesTheTextAndAMissingAppIsReported() {
        AppDriver app = editorWithText();
        app.menu("Email");
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(TEXT));

        app.menu("WhatsApp");
        assertEquals("This app is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        AppDriver app = AppDriver.launch();
        app.menu("Rate");
        assertEquals("market://details?id=bralevia.malayalam.editor", nextStarted().getDataString());
        app.menu("More apps");
        assertEquals("market://search?q=pub:ExamplePublisher", nextStarted().getDataString());
    }

    @Test
    public void eachDialogOpensWithItsTextsAndClosesWithItsIcon() {
        AppDriver app = AppDriver.launch();
        String[][] dialogs = {
                {"How it works", context.getString(R.string.how_work_desc)},
                {"About us", context.getString(R.string.about_us_desc)},
                {"App info", context.getString(R.string.app_desc, "1.0 ")},
                {"Contact us", context.getString(R.string.contact_title)}};
        for (String[] dialog : dialogs) {
            app.menu(dialog[0]);
            String screen = app.screen();
            assertTrue(screen, screen.contains(dialog[1]));
            app.click("Close");
            assertNull(app.dialog());
        }

        app.menu("About us");
        Dialog aboutUs = app.dialog();
        Typeface malayalam = ((TextView) app.activity().findViewById(R.id.editor_text)).getTypeface();
        assertEquals(malayalam, ((TextView) aboutUs.findViewById(R.id.about_us_desc_txt)).getTypeface());
        assertNotEquals(Typeface.DEFAULT, malayalam);
    }
}
