/*
 * Holds export request parameters (the project id as text, a type code, start and end times and a
 * user id) with setters only, so nothing here reads them back.
 */
package com.pelbezo.tunnel.proj;

public class ExportReqBean {

    private String projectId;
    private int type;
    private long startTime;
    private long endTime;
    private long userId;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
