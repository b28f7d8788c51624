/*
 * Item for a sectioned list of organizations, either a header row with a title or a content row
 * holding one Org.
 */
package com.pelbezo.tunnel.proj;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class OrgSectionEntity extends JSectionEntity {
    private boolean isHeader;
    private String header;
    private Org org;

    /**
     * A header-row item leaves org null.
     */
    public OrgSectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * A content-row item leaves isHeader false and header null, so isHeader() reports a content
     * row.
     */
    public OrgSectionEntity(Org org) {
        this.org = org;
    }

    public Org getOrg() {
        return org;
    }

    public String getHeader() {
        return header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
