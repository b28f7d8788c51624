/*
 * Settlement summary for a project section. It holds three SettleBean readings (the first, the
 * newest and the one just before the newest) with the section name, rock type and the yellow and
 * red thresholds. Keeping a baseline, a latest and a previous reading allows comparisons across
 * them, but nothing here computes differences or checks any value against the thresholds.
 */
package com.pelbezo.tunnel.proj;

public class ProjectSettle {

    /**
     * firstSettle : {"middleLeft":2,"middleRight":3,"reportTime":1585031889383,"top":4,"topLeft":1,"topRight":5}
     * newestSettle : {"middleLeft":null,"middleRight":null,"reportTime":1585046775310,"top":0.4,"topLeft":null,"topRight":null}
     * subNewSettle : {"middleLeft":2,"middleRight":3,"reportTime":1585031889383,"top":4,"topLeft":1,"topRight":5}
     * rockType : 围岩等级
     * redLine : 10
     * yellowLine : 5
     */

    private SettleBean firstSettle;
    private SettleBean newestSettle;
    private SettleBean subNewSettle;
    /**
     * settleName is absent from the sample block, so it is null unless set.
     */
    private String settleName;
    private String rockType;
    /**
     * redLine and yellowLine (10 and 5 in the sample) are stored as given, with no check that
     * yellow stays below red.
     */
    private double redLine;
    private double yellowLine;

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getRockType() {
        return rockType;
    }

    public void setRockType(String rockType) {
        this.rockType = rockType;
    }

    public double getRedLine() {
        return redLine;
    }

    public void setRedLine(double redLine) {
        this.redLine = redLine;
    }

    public double getYellowLine() {
        return yellowLine;
    }

    public void setYellowLine(double yellowLine) {
        this.yellowLine = yellowLine;
    }

    public SettleBean getNewestSettle() {
        return newestSettle;
    }

    public void setNewestSettle(SettleBean newestSettle) {
        this.newestSettle = newestSettle;
    }

    public SettleBean getSubNewSettle() {
        return subNewSettle;
    }

    public void setSubNewSettle(SettleBean subNewSettle) {
        this.subNewSettle = subNewSettle;
    }

    public SettleBean getFirstSettle() {
        return firstSettle;
    }

    public void setFirstSettle(SettleBean firstSettle) {
        this.firstSettle = firstSettle;
    }

    /**
     * One settlement reading: five measuring points and a report time, matching the points in
     * MsgSettleDetail.
     */
    public static class SettleBean {
        /**
         * middleLeft : 2.0
         * middleRight : 3.0
         * reportTime : 1585031889383
         * top : 4.0
         * topLeft : 1.0
         * topRight : 5.0
         */

        private double middleLeft;
        private double middleRight;
        /**
         * reportTime is a long, unlike the five double readings.
         */
        private long reportTime;
        private double top;
        private double topLeft;
        private double topRight;

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public double getTop() {
            return top;
        }

        public void setTop(double top) {
            this.top = top;
        }

        public double getMiddleRight() {
            return middleRight;
        }

        public void setMiddleRight(double middleRight) {
            this.middleRight = middleRight;
        }

        public double getMiddleLeft() {
            return middleLeft;
        }

        public void setMiddleLeft(double middleLeft) {
            this.middleLeft = middleLeft;
        }

        public double getTopLeft() {
            return topLeft;
        }

        public void setTopLeft(double topLeft) {
            this.topLeft = topLeft;
        }

        public double getTopRight() {
            return topRight;
        }

        public void setTopRight(double topRight) {
            this.topRight = topRight;
        }
    }
}
