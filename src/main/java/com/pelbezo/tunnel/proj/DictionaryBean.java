/*
 * Response holder whose result is a list of Dictionary entries, with success and errorMsg
 * reporting whether the server accepted the request.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class DictionaryBean {

    private List<Dictionary> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Dictionary> getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }
}
