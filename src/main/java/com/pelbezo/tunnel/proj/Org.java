/*
 * A serializable organization node with an id, name, type code, role, parent id, organization id
 * and user id. Name, type and role can be read and changed. The id can only be read. The parent,
 * organization and user ids can only be set, so this class never returns them.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Org implements Serializable {

    private long id;
    private String name;
    private int type;//1 公司 2 子公司 3 部门 4 项目
    private int role;
    private long parentId;
    private long organizationId;
    private long userId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
