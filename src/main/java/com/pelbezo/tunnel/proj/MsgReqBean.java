/*
 * Paged message query parameters: page index and page count, a user id, a report time as a long
 * and a type filter, with setters only.
 */
package com.pelbezo.tunnel.proj;

public class MsgReqBean {

    private int pageIndex;
    private int pageCount;
    private long userId;
    private long reportTime;
    /**
     * Since an int defaults to 0, not calling setType leaves the filter at 0.
     */
    private int type;//0 全部

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
