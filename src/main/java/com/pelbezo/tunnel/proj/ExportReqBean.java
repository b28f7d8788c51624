package com.pelbezo.tunnel.proj;

public class ExportReqBean {

    private String projectId;
    private int type;
    private long startTime;
    private long endTime;
    private long userId;
}
