package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class Org implements Serializable {

    private long id;
    private String name;
    private int type;//1 公司 2 子公司 3 部门 4 项目
    private int role;
    private long parentId;
    private long organizationId;
    private long userId;
}
