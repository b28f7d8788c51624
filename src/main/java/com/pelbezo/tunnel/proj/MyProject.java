/*
 * A serializable, read-only project summary with project name, organization name and id, address,
 * start time, the person in charge and a role code.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class MyProject implements Serializable {

    /**
     * There are no setters, so every value comes from whatever fills the fields directly; a
     * missing string stays null and a missing number reads 0.
     */
    private String projectName;
    private String organizationName;
    private long organizationId;
    private String address;
    private long startTime;
    private String chargeManName;
    private int role;

    public String getProjectName() {
        return projectName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public String getAddress() {
        return address;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getChargeManName() {
        return chargeManName;
    }

    public int getRole() {
        return role;
    }
}
