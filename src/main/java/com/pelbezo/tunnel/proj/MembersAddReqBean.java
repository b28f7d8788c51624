/*
 * Request that adds the given Member list to one organization, giving every member the single role
 * code set here.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MembersAddReqBean {

    private long organizationId;
    private int role;
    /**
     * Whole Member objects are sent, not only their ids.
     */
    private List<Member> users;

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUsers(List<Member> users) {
        this.users = users;
    }
}
