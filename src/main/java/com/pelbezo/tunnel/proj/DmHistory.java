package com.pelbezo.tunnel.proj;

public class DmHistory {

    private Dictionary fromType;
    private String projectId;
    private String projectName;
    private long startTime;
    private long endTime;
}
