/*
 * Builds the feedback client and holds its constants. createAPI combines a base URL, a Gson
 * converter and an OkHttp client with logging and timeouts into a Retrofit instance that
 * implements EditorAPI. PARAMETERS and METHODS supply the form keys and path for EditorAPI, and
 * ErrorCode gives the values CallbackPostFeedback checks.
 */
package bralevia.malayalam.editor.ws;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import bralevia.malayalam.editor.BuildConfig;

public class RestApi {
    private static final String TAG = RestApi.class.getSimpleName();

    /**
     * Creates the web service API client.
     *
     * @return the feedback API implementation
     */
    public static EditorAPI createAPI() {

        // Each call builds a new Retrofit and client. Retrofit rejects a base URL that does not
        // end in "/", so an editor.webservice value without a trailing slash makes build throw.
        Retrofit mAdapter = new Retrofit.Builder()
                .baseUrl(System.getProperty(WEBSERVICE_PROPERTY, WEBSERVICE_PATH))
                .addConverterFactory(GsonConverterFactory.create())
                .client(getRetrofitClient())
                .build();
        return mAdapter.create(EditorAPI.class);
    }

    private static OkHttpClient getRetrofitClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers but no bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Debug builds alone log full request and response bodies, which hold the user's email
        // and phone.
        if (BuildConfig.DEBUG) logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder internalClient = new OkHttpClient.Builder();
        // With both timeouts at 60 seconds, a stalled call can take about a minute to fail.
        internalClient.readTimeout(60, TimeUnit.SECONDS);
        internalClient.connectTimeout(60, TimeUnit.SECONDS);
        internalClient.addInterceptor(logging);
        return internalClient.build();
    }

    static final String WEBSERVICE_PATH = "https://api.editor-backend.example/pride/";
    static final String WEBSERVICE_API_PATH = "api.php?request=";

    /**
     * JVM system property that points the client at another server, such as a stand-in on this
     * machine; WEBSERVICE_PATH when it is unset.
     */
    public static final String WEBSERVICE_PROPERTY = "editor.webservice";


    static class PARAMETERS {
        public static final String USER_NAME = "user_name";
		public static final String USER_EMAIL = "user_email";
        public static final String USER_MESSAGE = "user_message";
		public static final String USER_PHONE = "user_phone";
        public static final String APP_INFO = "app_info";
        public static final String DEVICE_INFO = "device_info";
        public static final String DEVICE_TYPE = "device_type";
    }


    static class METHODS {
        static final String SEND_FEEDBACK = "sendfeedback";
    }

    public static class ErrorCode {

        /**
         * JSON keys of the reply, which Gson maps onto the same-named fields.
         */
        public static final String ERROR_CODE = "errorCode";
        public static final String ERROR_MESSAGE = "message";

        /**
         * Possible errorCode values, and only SUCCESS makes isSuccess true.
         */
        public static final int AUTHENTICATION_FAIL = -1;
        public static final int FAILED = 0;
        public static final int SUCCESS = 1;


    }

}
