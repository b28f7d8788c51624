package com.pelbezo.tunnel.proj;

public class ReportInfo {

    private String projectId;
    private String userId;
    private String type;
    private String reportTime;
    private ExcavationInvertLining reportProgressStr;
}
