package bralevia.malayalam.editor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the app under Robolectric as a person would: starts it through the manifest's launcher
 * intent, picks options-menu items by title, types, clicks what the front window shows, and starts
 * the app's own activities and hands their results back as Android does. The tests and the
 * LaunchApp start command both run the app through it.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    public static AppDriver launch() {
        Context context = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        driver.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return driver;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            activities.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the manifest names a missing activity", e);
        }
        idle();
    }

    public Activity activity() {
        return activities.peek().get();
    }

    /** Picks an item of the options menu, or of one of its submenus, by its title. */
    public void menu(String title) {
        Activity activity = activity();
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem item = find(menu, title);
        if (item == null) {
            throw new AssertionError("no menu item " + title);
        }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        settle();
    }

    private static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                return item;
            }
            MenuItem inner = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks the first shown view in the front window whose text, hint or description is label. */
    public void click(String label) {
        View view = find(front(), label);
        if (view == null) {
            throw new AssertionError("nothing shows " + label + " on:\n" + screen());
        }
        if (view instanceof EditText) {
            view.requestFocus();
        } else {
            view.performClick();
        }
        settle();
    }

    private static View find(View view, String label) {
        return first(view, shown -> shown.isShown() && (label.contentEquals(String.valueOf(shown.getContentDescription()))
                || shown instanceof TextView && label.contentEquals(((TextView) shown).getText())
                || shown instanceof EditText && label.contentEquals(String.valueOf(((EditText) shown).getHint()))));
    }

    /** Types into the focused text field of the front window, replacing what it held. */
    public void type(String text) {
        View focused = front().findFocus();
        if (!(focused instanceof EditText)) {
            throw new AssertionError("no text field has the focus on:\n" + screen());
        }
        ((EditText) focused).setText(text);
        settle();
    }

    /** Picks row pos of the list in the front window. */
    public void row(int pos) {
        ListView list = (ListView) first(front(), view -> view instanceof ListView);
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos,
                list.getItemIdAtPosition(pos));
        settle();
    }

    /** The back key: closes the dialog in front, else goes back from the activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        settle();
    }

    /** The first view, depth first, that matches. */
    private static View first(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog in front, or null when none shows. */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View front() {
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : activity().getWindow()).getDecorView();
    }

    /** Waits, ten seconds at most, while a loader shows in front, running the main thread's queue. */
    public void awaitLoader() throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        do {
            Thread.sleep(20);
            idle();
        } while (dialog() instanceof ProgressDialog && System.nanoTime() < deadline);
    }

    /** Runs what the main thread has queued, such as Retrofit's callbacks. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts an activity of the app that the top one asked for, and hands the result of a
     * finished one back to the activity below it.
     */
    private void settle() {
        idle();
        Activity top = activity();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(top.getPackageName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf(top).getNextStartedActivityForResult();
            start(next);
        } else if (top.isFinishing() && activities.size() > 1) {
            ShadowActivity finished = shadowOf(top);
            activities.pop().pause().stop().destroy();
            shadowOf(activity()).receiveResult(top.getIntent(), finished.getResultCode(),
                    finished.getResultIntent());
            idle();
        }
    }

    /** What the screen shows: the texts of the activity, then of the dialog in front, and the last toast. */
    public String screen() {
        List<String> lines = new ArrayList<>();
        texts(activity().getWindow().getDecorView(), lines);
        Dialog dialog = dialog();
        if (dialog != null) {
            lines.add("--- dialog ---");
            texts(dialog.getWindow().getDecorView(), lines);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            lines.add("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
        return String.join("\n", lines);
    }

    private static void texts(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            lines.add("[" + (field.length() > 0 ? field.getText() : field.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            lines.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            lines.add("(" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    /** Draws the activity's window, and the dialog in front over it, into a PNG file. */
    public File screenshot(File file) throws IOException {
        View screen = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                    (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
