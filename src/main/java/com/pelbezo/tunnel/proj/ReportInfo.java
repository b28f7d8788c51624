/*
 * Request for reporting progress. The project, user, type and report time are text, and the
 * progress details travel as one ExcavationInvertLining object.
 */
package com.pelbezo.tunnel.proj;

public class ReportInfo {

    private String projectId;
    private String userId;
    private String type;
    private String reportTime;
    /**
     * This field holds an ExcavationInvertLining object, not a String, whatever its name suggests.
     */
    private ExcavationInvertLining reportProgressStr;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportProgressStr(ExcavationInvertLining reportProgressStr) {
        this.reportProgressStr = reportProgressStr;
    }
}
