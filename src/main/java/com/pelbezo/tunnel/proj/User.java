package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class User implements Serializable {

    private long userId;
    private String userName;
    private String phone;
    private String headIcon;
    private String token;
    private boolean isSelected;
}
