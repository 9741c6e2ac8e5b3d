package bralevia.malayalam.editor;

/**
 * Build settings of the app.
 */
public final class BuildConfig {

    // Starts crash reporting in MalayalamEditorApplication.
    public static final boolean enableCrashlytics = true;
}
