package com.pelbezo.tunnel.proj;

public class PlanEditReq {

    private String name;
    private String startTime;
    private String endTime;
    private String plan;
    private String rockType2;
    private String rockType3;
    private String rockType4;
    private String rockType5;
    private String projectId;
    private String userId;
}
