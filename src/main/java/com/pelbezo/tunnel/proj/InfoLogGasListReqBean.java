package com.pelbezo.tunnel.proj;

public class InfoLogGasListReqBean {

    private int pageIndex;
    private int pageCount;
    private long projectId;
    private long reporterId;
    private long reportTime;
    private int type;
}
