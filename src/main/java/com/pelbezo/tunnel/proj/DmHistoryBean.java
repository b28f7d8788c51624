/*
 * Response holder whose result is a list of DmHistory entries. It exposes only result and success.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class DmHistoryBean {

    private List<DmHistory> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<DmHistory> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
