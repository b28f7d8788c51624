/*
 * One plan-versus-completion point for a single period, with the period kind in type.
 */
package com.pelbezo.tunnel.proj;

public class Plan {
    /**
     * completion and plan are stored separately; no ratio or percentage is derived here.
     */
    private double completion;
    private double plan;
    /**
     * dateTime is a plain int, and its unit or format is not set by this class.
     */
    private int dateTime;
    private int type;//0月1年2总里程

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public double getCompletion() {
        return completion;
    }

    public void setCompletion(double completion) {
        this.completion = completion;
    }

    public double getPlan() {
        return plan;
    }

    public void setPlan(double plan) {
        this.plan = plan;
    }

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }
}
