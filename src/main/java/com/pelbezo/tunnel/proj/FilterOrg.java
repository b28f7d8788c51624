package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class FilterOrg implements Serializable {

    private long id;
    private String name;
    private int type;
    private long parent;
    private int projectNums;
    private boolean isSelected;
}
