/*
 * Response wrapper whose result is a PmBasic set of figures. dayPlan, today, yesterday, month,
 * dayMonth, year, yearPlan, start and total are doubles, and lastTime, startTime and endTime are
 * long values. Everything is read-only, and an unfilled number reads 0.
 */
package com.pelbezo.tunnel.proj;

public class PmBasicBean {

    private PmBasic result;
    private String errorMsg;
    private int errorCode;
    private boolean success;

    /**
     * Returns null when no result was filled, so guard before reading the figures.
     */
    public PmBasic getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Static nested class, so an instance needs no enclosing PmBasicBean.
     */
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
        /**
         * The three times are long values, unlike the double amounts above.
         */
        private long lastTime;
        private long startTime;
        private long endTime;

        public double getDayPlan() {
            return dayPlan;
        }

        public double getToday() {
            return today;
        }

        public double getYesterday() {
            return yesterday;
        }

        public double getMonth() {
            return month;
        }

        public double getDayMonth() {
            return dayMonth;
        }

        public double getYear() {
            return year;
        }

        public double getYearPlan() {
            return yearPlan;
        }

        public double getStart() {
            return start;
        }

        public double getTotal() {
            return total;
        }

        public long getLastTime() {
            return lastTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
