package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class MyProject implements Serializable {

    private long id;
    private String projectName;
    private String organizationName;
    private long organizationId;
    private String address;
    private long startTime;
    private String chargeManName;
    private int role;
}
