/*
 * Response envelope for a progress-plan query. It holds a success flag, an error code and message,
 * and a ResultBean with the day plan, totals and three Plan series for month, year and overall
 * periods. Fields left unset keep Java defaults: null result and lists, false, 0. Callers should
 * therefore check success and null before reading result or its lists.
 */
package com.pelbezo.tunnel.proj;

import java.util.List;

public class PlanBean {

    private ResultBean result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the plan figures. The three lists are stored as given; nothing checks that each Plan's
     * type matches the list it sits in, or that the lists are non-null.
     */
    public static class ResultBean {

        /**
         * dayPlan, total and startTotal are independent values; none is derived from the Plan
         * lists.
         */
        private double dayPlan;
        private double total;
        private double startTotal;
        private List<Plan> monthPlans;
        private List<Plan> yearPlans;
        private List<Plan> totalPlans;

        public double getDayPlan() {
            return dayPlan;
        }

        public void setDayPlan(double dayPlan) {
            this.dayPlan = dayPlan;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getStartTotal() {
            return startTotal;
        }

        public void setStartTotal(double startTotal) {
            this.startTotal = startTotal;
        }

        public List<Plan> getMonthPlans() {
            return monthPlans;
        }

        public void setMonthPlans(List<Plan> monthPlans) {
            this.monthPlans = monthPlans;
        }

        public List<Plan> getYearPlans() {
            return yearPlans;
        }

        public void setYearPlans(List<Plan> yearPlans) {
            this.yearPlans = yearPlans;
        }

        public List<Plan> getTotalPlans() {
            return totalPlans;
        }

        public void setTotalPlans(List<Plan> totalPlans) {
            this.totalPlans = totalPlans;
        }
    }

}
