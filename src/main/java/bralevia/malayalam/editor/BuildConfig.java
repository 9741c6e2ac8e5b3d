package bralevia.malayalam.editor;

/**
 * Build settings of the app.
 */
public final class BuildConfig {

    // False in this build; RestApi logs request bodies only in debug builds.
    public static final boolean DEBUG = false;

    // Starts crash reporting in MalayalamEditorApplication.
    public static final boolean enableCrashlytics = true;
}
