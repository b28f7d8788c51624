/*
 * Request body for editing a plan. It carries a name, start and end times, the plan value, the
 * rockType2 to rockType5 values, the project id and the user id, all held as text and set through
 * setters only.
 */
package com.pelbezo.tunnel.proj;

public class PlanEditReq {

    private String name;
    /**
     * Start and end times are text, so the caller decides their format.
     */
    private String startTime;
    private String endTime;
    private String plan;
    private String rockType2;
    private String rockType3;
    private String rockType4;
    private String rockType5;
    private String projectId;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setRockType2(String rockType2) {
        this.rockType2 = rockType2;
    }

    public void setRockType3(String rockType3) {
        this.rockType3 = rockType3;
    }

    public void setRockType4(String rockType4) {
        this.rockType4 = rockType4;
    }

    public void setRockType5(String rockType5) {
        this.rockType5 = rockType5;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
