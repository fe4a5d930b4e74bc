package com.zendator.models;

/**
 * An OData JSON error body, {"error":{"code":"...","message":{"lang":"en","value":"text"}}}.
 * Only the path to the message text is mapped; Gson skips the other keys.
 */
public class ErrorJsonResponseModel {

    private ErrorBody error;

    public ErrorBody getError() {
        return error;
    }

    /**
     * The "error" object.
     */
    public static class ErrorBody {

        private ErrorMessage message;

        public ErrorMessage getMessage() {
            return message;
        }
    }

    /**
     * The "message" object; value is the text shown to the user.
     */
    public static class ErrorMessage {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
