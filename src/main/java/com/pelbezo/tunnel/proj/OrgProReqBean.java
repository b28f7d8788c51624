/*
 * Paged request scoped to one organization and one user: organization id, page index, page count
 * and user id, with setters only.
 */
package com.pelbezo.tunnel.proj;

public class OrgProReqBean {

    private long organizationId;
    private int pageIndex;
    private int pageCount;
    private long userId;

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
