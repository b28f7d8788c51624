/*
 * A read-only message entry with an id, a type code, a title and a report time held as a long;
 * there are no setters.
 */
package com.pelbezo.tunnel.proj;

public class Message {

    private long id;
    private int type;//1 日志 2 瓦斯 3 进度 4 沉降
    private String title;
    private long reportTime;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getReportTime() {
        return reportTime;
    }
}
