/*
 * A serializable organization entry for filtering. It holds an id, a name, a type, a parent id, a
 * project count and a selection flag, and the flag is read and toggled through isSelected and
 * setSelected.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class FilterOrg implements Serializable {

    private long id;
    private String name;
    private int type;
    private long parent;
    private int projectNums;
    private boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    /**
     * No setter exists for projectNums, so it reads 0 unless the field is filled directly.
     */
    public int getProjectNums() {
        return projectNums;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
