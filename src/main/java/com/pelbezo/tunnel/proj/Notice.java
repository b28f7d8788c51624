/*
 * A serializable, read-only notice with a title, a creation time as a long, a source and a link
 * URL; an unfilled field reads as null or 0.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Notice implements Serializable {

    private String title;
    private long creatTime;
    private String source;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public String getSource() {
        return source;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
