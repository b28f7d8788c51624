/*
 * A serializable, read-only section record with an id, a name, a mileage as text, a creation time
 * as a long, two Dictionary values, the uo value and a width as a double.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Section implements Serializable {

    private long id;
    private String name;
    private String mileage;
    private long creatTime;
    /**
     * Both Dictionary fields are null when not filled, so check them before reading their
     * contents.
     */
    private Dictionary rockType;
    private Dictionary type;//开挖类型
    private String uo;
    private double width;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMileage() {
        return mileage;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public Dictionary getRockType() {
        return rockType;
    }

    public Dictionary getType() {
        return type;
    }

    public String getUo() {
        return uo;
    }

    public double getWidth() {
        return width;
    }
}
