package bralevia.malayalam.editor;

import android.content.ContentValues;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SavedTextsTest {

    private final Locale locale = Locale.getDefault();
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static String editorText(AppDriver app) {
        return ((EditText) app.activity().findViewById(R.id.editor_text)).getText().toString();
    }

    private static String rowText(AppDriver app, int row, int viewId) {
        View view = ((ListView) app.activity().findViewById(R.id.savlist_list)).getChildAt(row);
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    @Test
    public void saveAddsANewTextThenUpdatesIt() {
        AppDriver app = AppDriver.launch();
        app.type("നമസ്കാരം");
        app.menu("Save");
        assertEquals("Text saved", ShadowToast.getTextOfLatestToast());

        app.type("നമസ്കാരം സുഹൃത്തേ");
        app.menu("Save");
        List<Editor> saved = db.getAllSavedData();
        assertEquals(1, saved.size());
        assertEquals("നമസ്കാരം സുഹൃത്തേ", saved.get(0).getData());
    }

    @Test
    public void afterAnUpgradeTheEditorSavesIntoAnEmptyTable() {
        db.saveData(new Editor(0, "old", ""));
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        AppDriver app = AppDriver.launch();
        app.type("നമസ്കാരം");
        app.menu("Save");
        assertEquals("നമസ്കാരം", db.getAllSavedData().get(0).getData());
        assertEquals(1, db.getSavedDataCount());
    }

    @Test
    public void blankTextIsNotSaved() {
        AppDriver app = AppDriver.launch();
        app.type("  \n ");
        app.menu("Save");
        assertEquals("Nothing to save: the text is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSavedDataCount());
    }

    @Test
    public void openPicksATextForTheEditorAndBackLeavesTheEditorAsItWas() {
        int id = db.saveData(new Editor("പഴയ കുറിപ്പ്", ""));
        AppDriver app = AppDriver.launch();
        app.menu("Open");
        app.row(0);
        assertTrue(app.activity() instanceof EditorActivity);
        assertEquals("പഴയ കുറിപ്പ്", editorText(app));

        app.type("പുതിയ കുറിപ്പ്");
        app.menu("Save");
        assertEquals(1, db.getSavedDataCount());
        assertEquals("പുതിയ കുറിപ്പ്", db.getSavedData(id).getData());

        app.menu("Open");
        app.back();
        assertTrue(app.activity() instanceof EditorActivity);
        assertEquals("പുതിയ കുറിപ്പ്", editorText(app));
    }

    @Test
    public void deleteAsksFirstShowsNotFoundAfterTheLastAndTheEditorSavesItAsNew() {
        db.saveData(new Editor("ഒന്ന്", ""));
        AppDriver app = AppDriver.launch();
        app.menu("Open");
        app.row(0);
        app.menu("Open");

        app.click("Delete");
        app.click("No");
        assertEquals(1, db.getSavedDataCount());

        app.click("Delete");
        app.click("Yes");
        assertEquals(0, db.getSavedDataCount());
        assertEquals("Text deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(app.activity().findViewById(R.id.save_not_found).isShown());
        assertFalse(app.activity().findViewById(R.id.savlist_list).isShown());

        app.back();
        app.menu("Save");
        assertEquals(1, db.getSavedDataCount());
        assertEquals("ഒന്ന്", db.getAllSavedData().get(0).getData());
    }

    @Test
    public void listShowsNewestFirstWithRelativeTimesWhenTheLocaleHadOtherDigits() throws Exception {
        Locale.setDefault(new Locale("ar", "EG"));
        AppDriver older = AppDriver.launch();
        older.type("പഴയത്");
        older.menu("Save");
        Locale.setDefault(Locale.US);
        Thread.sleep(1100); // the newer text gets a later second
        AppDriver newer = AppDriver.launch();
        newer.type("പുതിയത്");
        newer.menu("Save");

        AppDriver app = AppDriver.launch();
        app.menu("Open");
        assertEquals("പുതിയത്", rowText(app, 0, R.id.save_list_title));
        assertEquals("പഴയത്", rowText(app, 1, R.id.save_list_title));
        assertFalse(rowText(app, 1, R.id.save_list_time).contains(":"));
        assertEquals(View.GONE, app.activity().findViewById(R.id.ads).getVisibility());
    }

    @Test
    public void databaseGivesNewestFirstAndNullForAnUnknownId() {
        for (String[] row : new String[][]{{"old", "2025-01-02 10:00:00"},
                {"newest", "2026-03-01 09:00:00"}, {"middle", "2025-12-31 23:59:59"}}) {
            ContentValues values = new ContentValues();
            values.put(Editor.DATA, row[0]);
            values.put(Editor.DATE_TIME, row[1]);
            db.getWritableDatabase().insert(Editor.TABLE_NAME, null, values);
        }
        List<String> texts = new ArrayList<>();
        for (Editor saved : db.getAllSavedData()) {
            texts.add(saved.getData());
        }
        assertEquals(Arrays.asList("newest", "middle", "old"), texts);
        assertNull(db.getSavedData(999));
    }
}
