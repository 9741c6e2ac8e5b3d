package bralevia.malayalam.editor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start command (see README): starts the app through the manifest's launcher intent,
 * does the steps of the "steps" property, prints what the screen shows and writes a screenshot.
 * It asserts nothing, and the plain test run leaves it out.
 * Steps, split by "|": menu:TITLE, click:LABEL, type:TEXT, row:N, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        AppDriver app = AppDriver.launch();
        for (String step : System.getProperty("steps", "").split("\\|")) {
            String arg = step.substring(step.indexOf(':') + 1);
            if (step.startsWith("menu:")) {
                app.menu(arg);
            } else if (step.startsWith("click:")) {
                app.click(arg);
            } else if (step.startsWith("type:")) {
                app.type(arg);
            } else if (step.startsWith("row:")) {
                app.row(Integer.parseInt(arg));
            } else if (step.equals("back")) {
                app.back();
            } else if (step.equals("wait")) {
                app.awaitLoader();
            }
        }
        System.out.println("=== " + app.activity().getClass().getSimpleName() + " shows:");
        System.out.println(app.screen());
        File png = app.screenshot(new File(System.getProperty("screenshot", "target/screen.png")));
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
}
