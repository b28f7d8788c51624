/*
 * Response wrapper for a list of Section items and a success flag; the list is null until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class SectionBean {

    private List<Section> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Section> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
