/*
 * Declares the form-encoded feedback request that Retrofit implements. RestApi.createAPI builds
 * the implementation. Each postFeedback call returns a Call that posts the seven strings to
 * api.php?request=sendfeedback, resolved against the base URL, and Gson turns the JSON reply into
 * a CallbackPostFeedback.
 */
package bralevia.malayalam.editor.ws;

import android.support.annotation.NonNull;

import bralevia.malayalam.editor.ws.callback.CallbackPostFeedback;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The field keys and the path come from RestApi constants, so renaming one there changes what the
 * server receives; Retrofit annotations accept only compile-time constants.
 */
public interface EditorAPI {

    /**
     * Sent as a form-encoded POST.
     */
    @NonNull
    @FormUrlEncoded
    @POST(RestApi.WEBSERVICE_API_PATH + RestApi.METHODS.SEND_FEEDBACK)
    Call<CallbackPostFeedback> postFeedback(@Field(RestApi.PARAMETERS.USER_NAME) String user_name,
                                            @Field(RestApi.PARAMETERS.USER_EMAIL) String user_email,
                                            @Field(RestApi.PARAMETERS.USER_MESSAGE) String user_message,
                                            @Field(RestApi.PARAMETERS.USER_PHONE) String user_phone,
                                            @Field(RestApi.PARAMETERS.APP_INFO) String app_info,
                                            @Field(RestApi.PARAMETERS.DEVICE_INFO) String device_info,
                                            @Field(RestApi.PARAMETERS.DEVICE_TYPE) String device_type);

}
