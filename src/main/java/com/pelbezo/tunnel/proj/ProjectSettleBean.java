/*
 * Response wrapper for a list of ProjectSettle items and a success flag; the list is null until
 * filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class ProjectSettleBean {

    private List<ProjectSettle> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<ProjectSettle> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
