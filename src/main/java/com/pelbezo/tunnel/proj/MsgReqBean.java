package com.pelbezo.tunnel.proj;

public class MsgReqBean {

    private int pageIndex;
    private int pageCount;
    private long userId;
    private long reportTime;
    private int type;//0 全部
}
