/*
 * Request for reporting one set of readings on a section. It carries project, section and user
 * ids, a report time, and five values for top, top left, top right, middle left and middle right.
 * All of them are strings with setters only, so the caller converts numbers to text, and nothing
 * here checks them.
 */
package com.pelbezo.tunnel.proj;

public class SettleReportReqBean {

    private String projectId;
    private String sectionId;
    private String userId;
    private String reportTime;
    private String top;
    private String topLeft;
    private String topRight;
    private String middleLeft;
    private String middleRight;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public void setMiddleLeft(String middleLeft) {
        this.middleLeft = middleLeft;
    }

    public void setMiddleRight(String middleRight) {
        this.middleRight = middleRight;
    }
}
