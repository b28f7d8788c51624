/*
 * Request parameters for a paged list. It takes a page index and page count and filters by
 * project, reporter, report time and a type code, all numeric and settable only.
 */
package com.pelbezo.tunnel.proj;

public class InfoLogGasListReqBean {

    private int pageIndex;
    private int pageCount;
    private long projectId;
    private long reporterId;
    /**
     * reportTime is held as a long number, not as formatted text.
     */
    private long reportTime;
    private int type;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setReporterId(long reporterId) {
        this.reporterId = reporterId;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
