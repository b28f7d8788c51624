/*
 * Response holder whose result is a list of users. success tells whether the server accepted the
 * call, and errorMsg explains a refusal.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class AllUserBean {

    private List<User> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<User> getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
