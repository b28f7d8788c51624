package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class ProjectLog implements Serializable {

    private String logNum;
    private String name;
    private long reportTime;
    private String reportInterval;//白天/夜间
    private String weather;
    private String windLevel;
    private String minTemperature;
    private String maxTemperature;
    private String productionRecord;
    private String safetyRecord;
    private String remark;
}
