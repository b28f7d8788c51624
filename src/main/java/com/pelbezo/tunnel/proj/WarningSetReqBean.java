package com.pelbezo.tunnel.proj;

public class WarningSetReqBean {

    private String projectId;
    private String userId;
    private String type;
    private String modifyTime;
    private String yellowLine;
    private String redLine;
}
