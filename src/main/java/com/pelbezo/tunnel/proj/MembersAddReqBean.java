package com.pelbezo.tunnel.proj;

import java.util.List;

public class MembersAddReqBean {

    private long organizationId;
    private int role;
    private List<Member> users;
}
