/*
 * Response envelope: success says whether result holds the User, and errorMsg carries the reason
 * when it does not.
 */
package com.pelbezo.tunnel.proj;

public class UserBean {

    private User result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public User getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
