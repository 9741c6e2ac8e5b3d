package bralevia.malayalam.editor;

/**
 * Build settings of the app.
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "bralevia.malayalam.editor";

    // Starts crash reporting in MalayalamEditorApplication.
    public static final boolean enableCrashlytics = true;
}
