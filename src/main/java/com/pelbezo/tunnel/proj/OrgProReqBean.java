package com.pelbezo.tunnel.proj;

public class OrgProReqBean {

    private long organizationId;
    private int pageIndex;
    private int pageCount;
    private long userId;
}
