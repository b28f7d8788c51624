/*
 * Collects a log entry for submission: log number, report time, interval, weather, wind level,
 * minimum and maximum temperature, production and safety records, a remark, and the user and
 * project ids. Every field is a String with a setter and no getter, and no value is checked, so
 * any formatting or validation is up to the caller.
 */
package com.pelbezo.tunnel.proj;

public class ProjectLogReport {

    private String logNum;
    /**
     * Text here, whereas ProjectLog reads the same time back as a long.
     */
    private String reportTime;
    private String reportInterval;
    private String weather;
    private String windLevel;
    private String minTemperature;
    private String maxTemperature;
    private String productionRecord;
    private String safetyRecord;
    private String remark;
    /**
     * userId and projectId are strings, so numeric ids must be turned into text first.
     */
    private String userId;
    private String projectId;

    public void setLogNum(String logNum) {
        this.logNum = logNum;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportInterval(String reportInterval) {
        this.reportInterval = reportInterval;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public void setMinTemperature(String minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setMaxTemperature(String maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setProductionRecord(String productionRecord) {
        this.productionRecord = productionRecord;
    }

    public void setSafetyRecord(String safetyRecord) {
        this.safetyRecord = safetyRecord;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
