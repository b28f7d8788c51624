/*
 * Request that removes users from one organization; unlike the add request, users are named only
 * by their numeric ids.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MembersDeleteReqBean {

    private long organizationId;
    private List<Long> userIds;

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}
