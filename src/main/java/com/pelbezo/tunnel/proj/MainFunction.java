/*
 * Describes one function entry by id, name, sub name and drawable resource id; all four are set
 * once in the constructor and only read afterwards.
 */
package com.pelbezo.tunnel.proj;

import androidx.annotation.DrawableRes;

/**
 * 功能入口
 */
public class MainFunction {

    private int id;
    private String name;
    private String subName;
    private int drawableId;

    /**
     * drawableId must be a drawable resource id, which the DrawableRes annotation lets lint check
     * at call sites.
     */
    public MainFunction(int id, String name, String subName, @DrawableRes int drawableId) {
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.drawableId = drawableId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
