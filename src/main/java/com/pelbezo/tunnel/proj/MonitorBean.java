/*
 * Response wrapper for a list of Monitor items with errorMsg and a success flag; result stays null
 * until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MonitorBean {

    private List<Monitor> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Monitor> getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
