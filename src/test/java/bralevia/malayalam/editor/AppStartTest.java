package bralevia.malayalam.editor;

import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsTheEditorWithItsTextFieldAndTitle() {
        AppDriver app = AppDriver.launch();

        assertTrue(app.activity() instanceof EditorActivity);
        EditText editor = app.activity().findViewById(R.id.editor_text);
        assertTrue(editor.isShown());
        assertNotEquals(Typeface.DEFAULT, editor.getTypeface());
        TextView title = app.activity().getActionBar().getCustomView().findViewById(R.id.actionbar_title);
        assertEquals(app.activity().getString(R.string.app_name), title.getText().toString());
    }
}
