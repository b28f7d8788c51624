/*
 * An id and name entry with an optional remark and a mutable selected flag, Serializable so it can
 * go through Java serialization. The constructor leaves remark null, so only parsed or
 * deserialised instances carry one.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Dictionary implements Serializable {

    private int id;
    private String name;
    private String remark;//开挖类型的图片地址
    /**
     * This is the only field with a setter, so selection can be toggled in place while id, name
     * and remark stay fixed.
     */
    private boolean isSelected;

    public Dictionary(int id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
