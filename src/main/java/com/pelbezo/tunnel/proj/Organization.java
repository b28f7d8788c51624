/*
 * A read-only organization tree node with an id, a name, a type code and a selection flag; its
 * children are nested Organization objects reached through getChilds.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class Organization {

    private long id;
    private String name;
    private int type;//4 为项目
    private List<Organization> childs;
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null when no child list was filled, so check it before iterating.
     */
    public List<Organization> getChilds() {
        return childs;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
