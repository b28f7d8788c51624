/*
 * Latest gas reading for a project with two warning thresholds, yellowLine and redLine, a dif
 * value and a long reportTime. No comparison with the thresholds happens here, so the caller
 * decides the level. With the sample values (gasValue 0.128, yellow 0.5, red 1) the reading is
 * below both lines.
 */
package com.pelbezo.tunnel.proj;

public class ProjectGas {


    /**
     * dif : 0.128
     * gasValue : 0.128
     * redLine : 1
     * reportTime : 1585034386406
     * yellowLine : 0.5
     */

    private double dif;
    private double gasValue;
    private double redLine;
    private long reportTime;
    private double yellowLine;

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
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


    public double getDif() {
        return dif;
    }

    public void setDif(double dif) {
        this.dif = dif;
    }

    public double getGasValue() {
        return gasValue;
    }

    public void setGasValue(double gasValue) {
        this.gasValue = gasValue;
    }
}
