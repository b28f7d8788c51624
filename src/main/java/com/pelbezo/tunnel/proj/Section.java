package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Section implements Serializable {

    private long id;
    private String name;
    private String mileage;
    private long creatTime;
    private Dictionary rockType;
    private Dictionary type;//开挖类型
    private String uo;
    private double width;
}
