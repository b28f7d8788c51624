/*
 * Keeps the chosen filter organization for the whole process: getInstance creates the shared
 * instance when none exists yet, and getOrg returns what setOrg last stored, or null.
 */
package com.pelbezo.tunnel.manager;

import com.pelbezo.tunnel.proj.FilterOrg;

/**
 * 保存筛选团队信息
 */
public class OrgManager {

    private static OrgManager orgManager;
    private FilterOrg org;

    public static OrgManager getInstance() {
        if (orgManager == null) {
            synchronized (OrgManager.class) {
                orgManager = new OrgManager();
            }
        }
        return orgManager;
    }

    public void setOrg(FilterOrg org) {
        this.org = org;
    }

    public FilterOrg getOrg() {
        return org;
    }

}
