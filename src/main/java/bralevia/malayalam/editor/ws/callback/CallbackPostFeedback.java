/*
 * Holds the JSON reply Gson parses from a feedback post; isSuccess is true only when errorCode
 * equals RestApi.ErrorCode.SUCCESS.
 */
package bralevia.malayalam.editor.ws.callback;

import bralevia.malayalam.editor.ws.RestApi;

public class CallbackPostFeedback {

    private int errorCode;
    public  String message;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == RestApi.ErrorCode.SUCCESS;
    }



    public String getMessage() {
        return message;
    }

}
