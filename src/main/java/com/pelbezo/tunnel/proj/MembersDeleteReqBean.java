package com.pelbezo.tunnel.proj;

import java.util.List;

public class MembersDeleteReqBean {

    private long organizationId;
    private List<Long> userIds;
}
