/*
 * A read-only monitor entry with an id, a display name, a device serial code and a starred flag;
 * isStar reads false unless filled.
 */
package com.pelbezo.tunnel.proj;

public class Monitor {

    private long id;
    private String name;
    private String serialCode;//萤石设备序列号
    private boolean isStar;//已收藏

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public boolean isStar() {
        return isStar;
    }
}
