/*
 * Gathers the values for creating a project: organization, name, address, manager, both parties,
 * start and completion times, project type, unit, the completed and incomplete fields, and the
 * user. Every field, ids and times included, is a String with a setter only, so callers convert
 * numbers and dates to text before setting them.
 */
package com.pelbezo.tunnel.proj;

public class NewProject {

    /**
     * organizationId and userId are text here, although several other beans in this package hold
     * ids as long.
     */
    private String organizationId;
    private String name;
    private String address;
    private String incomplete;
    private String manager;
    private String completed;
    private String partyA;
    private String partyB;
    /**
     * startTime and completeTime are plain text, so their format is whatever the caller writes.
     */
    private String startTime;
    private String completeTime;
    private String projectType;
    private String unit;
    private String userId;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIncomplete(String incomplete) {
        this.incomplete = incomplete;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setPartyA(String partyA) {
        this.partyA = partyA;
    }

    public void setPartyB(String partyB) {
        this.partyB = partyB;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
