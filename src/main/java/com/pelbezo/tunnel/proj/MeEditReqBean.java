package com.pelbezo.tunnel.proj;

public class MeEditReqBean {

    private long id;
    private String userName;
    private String headIcon;
}
