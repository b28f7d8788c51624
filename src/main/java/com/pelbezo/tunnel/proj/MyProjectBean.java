/*
 * Response wrapper for a list of MyProject items with errorMsg and a success flag; result stays
 * null until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MyProjectBean {

    private List<MyProject> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<MyProject> getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
