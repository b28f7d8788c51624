package com.pelbezo.tunnel.manager;

import com.pelbezo.tunnel.proj.FilterOrg;

/**
 * 保存筛选团队信息
 */
public class OrgManager {

    private static OrgManager projectManager;
    private FilterOrg org;

    public static OrgManager getInstance() {
        if (projectManager == null) {
            synchronized (OrgManager.class) {
                projectManager = new OrgManager();
            }
        }
        return projectManager;
    }

    public void setOrg(FilterOrg org) {
        this.org = org;
    }

    public FilterOrg getOrg() {
        return org;
    }

}
