/*
 * Response wrapper holding a list of Member records and a success flag; the list is null until
 * filled.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class MemberBean {

    private List<Member> result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public List<Member> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
