/*
 * Response wrapper whose single result is a PlanEdit object, null until filled, plus a success
 * flag.
 */
package com.pelbezo.tunnel.proj;

public class PlanEditBean {

    private PlanEdit result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public PlanEdit getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
