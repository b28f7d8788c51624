/*
 * Wraps a list of FilterOrg results with a success flag; getResult stays null and isSuccess false
 * until the fields are filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class FilterOrgBean {

    private List<FilterOrg> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<FilterOrg> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
