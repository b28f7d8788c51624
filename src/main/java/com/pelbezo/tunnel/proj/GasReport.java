/*
 * Payload for reporting one gas reading: the gas content, project, report time and reporting user,
 * each held as a String.
 */
package com.pelbezo.tunnel.proj;

public class GasReport {
    /**
     * gasValue (number, optional): 气体含量mg/m3 ,
     * projectId (integer, optional): 项目ID,
     * reportTime (string, optional): 上报时间yyyy-MM-dd HH:mm:ss,
     * userId (integer, optional): 上报人
     */
    private String gasValue;
    /**
     * The doc above describes projectId and userId as integers and gasValue as a number, but all
     * four fields are Strings, so Gson writes them as quoted text.
     */
    private String projectId;
    /**
     * Nothing here checks that reportTime follows the yyyy-MM-dd HH:mm:ss pattern given above.
     */
    private String reportTime;
    private String userId;

    public String getGasValue() {
        return gasValue;
    }

    public void setGasValue(String gasValue) {
        this.gasValue = gasValue;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
