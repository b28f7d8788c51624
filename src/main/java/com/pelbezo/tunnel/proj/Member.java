package com.pelbezo.tunnel.proj;

public class Member {

    private long id;
    private String userName;
    private String phone;
    private int role;//1 管理员 2 普通成员 3 访客 4 负责人
    private boolean isSelected;
}
