/*
 * Response wrapper for a list of Message items that exposes errorMsg next to the success flag;
 * result stays null until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MessageBean {

    private List<Message> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Message> getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
