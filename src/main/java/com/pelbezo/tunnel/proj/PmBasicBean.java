package com.pelbezo.tunnel.proj;

public class PmBasicBean {

    private PmBasic result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public PmBasic getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class PmBasic {

        private double dayPlan;
        private double today;
        private double yesterday;
        private double month;
        private double dayMonth;
        private double year;
        private double yearPlan;
        private double start;
        private double total;
        private long lastTime;
        private long startTime;
        private long endTime;
    }
}
