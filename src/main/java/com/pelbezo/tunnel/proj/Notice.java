package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Notice implements Serializable {

    private String title;
    private long creatTime;
    private String source;
    private String linkUrl;
}
