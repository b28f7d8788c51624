/*
 * A serializable, read-only log entry with a log number, name, report time, report interval,
 * weather, wind level, minimum and maximum temperature, production and safety records and a
 * remark. Temperatures and wind level are strings, so they are returned as stored with no unit
 * conversion or range check.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class ProjectLog implements Serializable {

    private String logNum;
    private String name;
    /**
     * reportTime is a long here, while ProjectLogReport holds the same field as text.
     */
    private long reportTime;
    private String reportInterval;//白天/夜间
    private String weather;
    private String windLevel;
    private String minTemperature;
    private String maxTemperature;
    private String productionRecord;
    private String safetyRecord;
    private String remark;

    public String getLogNum() {
        return logNum;
    }

    public String getName() {
        return name;
    }

    public long getReportTime() {
        return reportTime;
    }

    public String getReportInterval() {
        return reportInterval;
    }

    public String getWeather() {
        return weather;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public String getMinTemperature() {
        return minTemperature;
    }

    public String getMaxTemperature() {
        return maxTemperature;
    }

    public String getProductionRecord() {
        return productionRecord;
    }

    public String getSafetyRecord() {
        return safetyRecord;
    }

    public String getRemark() {
        return remark;
    }
}
