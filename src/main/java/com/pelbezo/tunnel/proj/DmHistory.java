/*
 * Read-only record of one history entry: a Dictionary type, the project's id and name, and start
 * and end times as longs. Since it has no setters or explicit constructor, values arrive only by
 * reflective filling such as parsing.
 */
package com.pelbezo.tunnel.proj;

public class DmHistory {

    private Dictionary fromType;
    private String projectId;
    private String projectName;
    private long startTime;
    private long endTime;

    public Dictionary getFromType() {
        return fromType;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
