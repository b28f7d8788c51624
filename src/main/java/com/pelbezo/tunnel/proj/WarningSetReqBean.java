/*
 * Request body for a project's warning settings, built only through setters: project, user, type,
 * modification time and the yellow and red lines, all as strings, with no getters, so
 * serialization reads the private fields.
 */
package com.pelbezo.tunnel.proj;

public class WarningSetReqBean {

    private String projectId;
    private String userId;
    private String type;
    private String modifyTime;
    private String yellowLine;
    private String redLine;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setYellowLine(String yellowLine) {
        this.yellowLine = yellowLine;
    }

    public void setRedLine(String redLine) {
        this.redLine = redLine;
    }
}
