/*
 * Holds one progress record for excavation, invert or lining work, and every field is a String:
 * start and end mileage with their prefixes, start, end, plan and cycle times, rock type, and the
 * start, month and year totals plus this period's progress. Nothing is parsed, checked or derived.
 * Each value is stored and returned exactly as set, so numbers and times must be converted by
 * whoever reads them, and an unset field reads as null.
 */
package com.pelbezo.tunnel.proj;

public class ExcavationInvertLining {
    /**
     * The prefixes are held apart from startMileage and endMileage, and nothing here joins them,
     * so a caller that wants a full mileage text must combine each prefix with its value.
     */
    private String startMileagePrefix;//         开始里程前缀
    private String endMileagePrefix;//        结束里程前缀

    /**
     * cycleTime, planTime, startTime and endTime are plain text with no format enforced, so
     * comparing or sorting them needs parsing first.
     */
    private String cycleTime;//周期时间
    private String endMileage;//结束里程
    private String endTime;//结束时间
    private String monthTotal;//月里程
    private String planTime;//计划时间
    private String rockType;//岩石类别
    private String startMileage;//开始里程
    private String startTime;//开始时间
    /**
     * startTotal, monthTotal and yearTotal are kept independently; none is computed from another
     * or from the mileages.
     */
    private String startTotal;//开始总里程
    private String thisTimeProgress;//本时间计划进度
    private String yearTotal;//年进度

    public String getStartMileagePrefix() {
        return startMileagePrefix;
    }

    public void setStartMileagePrefix(String startMileagePrefix) {
        this.startMileagePrefix = startMileagePrefix;
    }

    public String getEndMileagePrefix() {
        return endMileagePrefix;
    }

    public void setEndMileagePrefix(String endMileagePrefix) {
        this.endMileagePrefix = endMileagePrefix;
    }

    public void setYearTotal(String yearTotal) {
        this.yearTotal = yearTotal;
    }

    public String getYearTotal() {
        return yearTotal;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(String endMileage) {
        this.endMileage = endMileage;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getRockType() {
        return rockType;
    }

    public void setRockType(String rockType) {
        this.rockType = rockType;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTotal() {
        return startTotal;
    }

    public void setStartTotal(String startTotal) {
        this.startTotal = startTotal;
    }

    public String getThisTimeProgress() {
        return thisTimeProgress;
    }

    public void setThisTimeProgress(String thisTimeProgress) {
        this.thisTimeProgress = thisTimeProgress;
    }
}
