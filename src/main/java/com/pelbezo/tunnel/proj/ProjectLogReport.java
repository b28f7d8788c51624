package com.pelbezo.tunnel.proj;

public class ProjectLogReport {

    private String logNum;
    private String reportTime;
    private String reportInterval;
    private String weather;
    private String windLevel;
    private String minTemperature;
    private String maxTemperature;
    private String productionRecord;
    private String safetyRecord;
    private String remark;
    private String userId;
    private String projectId;
}
