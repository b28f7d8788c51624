package com.pelbezo.tunnel.proj;

public class SettleReportReqBean {

    private String projectId;
    private String sectionId;
    private String userId;
    private String reportTime;
    private String top;
    private String topLeft;
    private String topRight;
    private String middleLeft;
    private String middleRight;
}
