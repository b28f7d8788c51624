/*
 * Response wrapper for a list of top-level Organization nodes and a success flag; the list is null
 * until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class OrganizationBean {

    private List<Organization> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Organization> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
