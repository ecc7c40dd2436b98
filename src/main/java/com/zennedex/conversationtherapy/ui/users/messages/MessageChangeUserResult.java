/*
 * Reports the outcome of a user change as an error flag, an error-type string, and an optional
 * list position that stays -1 until setIndex is called.
 */
package com.zennedex.conversationtherapy.ui.users.messages;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageChangeUserResult {
    @Retention(RetentionPolicy.SOURCE)
    public @interface
    ErrorType {
    }

    public static final String ERROR_USER_EXIST = "error_user_exist";

    public static final String ERROR_USER_GUEST = "ERROR_USER_GUEST";

    private boolean error;

    private String errorType;

    private int index = -1;

    public MessageChangeUserResult(boolean error, @ErrorType String errorType) {
        this.error = error;
        // A null errorType is stored as an empty string, so getErrorType never returns null.
        if (errorType == null) {
            this.errorType = "";
        } else {
            this.errorType = errorType;
        }
    }

    public boolean isError() {
        return error;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
