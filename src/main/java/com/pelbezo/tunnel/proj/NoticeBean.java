/*
 * Response wrapper for a list of Notice items and a success flag; the list is null until filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class NoticeBean {

    private List<Notice> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Notice> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
