package com.pelbezo.tunnel.proj;

public class NewProject {

    private String organizationId;
    private String name;
    private String address;
    private String incomplete;
    private String manager;
    private String completed;
    private String partyA;
    private String partyB;
    private String startTime;
    private String completeTime;
    private String projectType;
    private String unit;
    private String userId;
}
