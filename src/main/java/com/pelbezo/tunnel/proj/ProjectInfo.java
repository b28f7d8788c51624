/*
 * A serializable record of one report for a work step of a project. It serves as the excavation,
 * invert and lining entries in LastReportInfoBean and as list items in ProjectInfoBean. Every
 * field has a plain getter and setter with no checks, so any value, negative mileages and null
 * strings included, is stored as given. A fresh instance has numbers at 0 and strings at null.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
    /**
     * cycleTime (string, optional): 工序循环周期,
     * endMileage (string, optional): 结束里程,
     * endMileagePrefix (string, optional): 结束里程前缀,
     * endTime (string, optional): 结束时间yyyy-MM-dd HH:mm:ss,
     * id (integer, optional): 当次详情ID,
     * monthTotal (number, optional): 月度总计,
     * name (string, optional): 工序名称,
     * planTime (string, optional): 计划循环时间,
     * projectId (integer, optional): 项目ID,
     * reportTime (string, optional): 上报时间yyyy-MM-dd HH:mm:ss,
     * rockTypeId (integer, optional): 岩层类别ID,
     * rockTypeName (string, optional): 岩层类别名称,
     * startMileage (number, optional): 开始里程,
     * startMileagePrefix (string, optional): 开始里程前缀,
     * startTime (string, optional): 开始时间yyyy-MM-dd HH:mm:ss,
     * startTotal (number, optional): 开始总计,
     * thisTimeProgress (number, optional): 当前进度,
     * type (integer, optional): 工序分类ID(loosen-1:人工松动圈，modifyCircle-2：施工修正圈，surroundingRock-3：围岩综合测试本次数据，gas-4：瓦斯数据，support-5：支防措施数据，subsidence-6：地面下沉数据，imgList-7：照片信息列表，imgCurrentData-8：照片当次信息，invertData-9:仰拱进程信息，internalWallData-10:内模信息),
     * yearTotal (number, optional): 年度总计
     */
    private String cycleTime;
    /**
     * endMileage and startMileage are doubles, so a mileage keeps its fractional part; their
     * prefixes are kept as separate strings.
     */
    private double endMileage;
    /**
     * Prefix strings are returned as stored; nothing here joins them with the mileage numbers.
     */
    private String endMileagePrefix;
    /**
     * endTime, startTime and reportTime are long values; the class does no date parsing or
     * formatting.
     */
    private long endTime;
    /**
     * id identifies this single report, while projectId links it to its project.
     */
    private long id;
    /**
     * monthTotal, yearTotal and startTotal are independent doubles; nothing here recomputes a
     * total when thisTimeProgress changes.
     */
    private double monthTotal;
    private String name;
    /**
     * cycleTime and planTime are held as text, not numbers.
     */
    private String planTime;
    private long projectId;
    private long reportTime;
    /**
     * rockTypeId and rockTypeName are stored apart, so setting one does not update the other.
     */
    private int rockTypeId;
    private String rockTypeName;
    private double startMileage;
    private String startMileagePrefix;
    private long startTime;
    private double startTotal;
    private double thisTimeProgress;
    private int type;// 工序分类ID(loosen-1:人工松动圈，modifyCircle-2：施工修正圈，surroundingRock-3：围岩综合测试本次数据，gas-4：瓦斯数据，support-5：支防措施数据，subsidence-6：地面下沉数据，imgList-7：照片信息列表，imgCurrentData-8：照片当次信息，invertData-9:仰拱进程信息，internalWallData-10:内模信息)
    private double yearTotal;

    public String getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
    }

    public double getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(double endMileage) {
        this.endMileage = endMileage;
    }

    public String getEndMileagePrefix() {
        return endMileagePrefix;
    }

    public void setEndMileagePrefix(String endMileagePrefix) {
        this.endMileagePrefix = endMileagePrefix;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(double monthTotal) {
        this.monthTotal = monthTotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        // Takes the time as a long, so a caller holding a formatted date string must convert it
        // first.
        this.reportTime = reportTime;
    }

    public int getRockTypeId() {
        return rockTypeId;
    }

    public void setRockTypeId(int rockTypeId) {
        this.rockTypeId = rockTypeId;
    }

    public String getRockTypeName() {
        return rockTypeName;
    }

    public void setRockTypeName(String rockTypeName) {
        this.rockTypeName = rockTypeName;
    }

    public double getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(double startMileage) {
        // Accepts any double; there is no check that it is below endMileage.
        this.startMileage = startMileage;
    }

    public String getStartMileagePrefix() {
        return startMileagePrefix;
    }

    public void setStartMileagePrefix(String startMileagePrefix) {
        this.startMileagePrefix = startMileagePrefix;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getStartTotal() {
        return startTotal;
    }

    public void setStartTotal(double startTotal) {
        this.startTotal = startTotal;
    }

    public double getThisTimeProgress() {
        return thisTimeProgress;
    }

    public void setThisTimeProgress(double thisTimeProgress) {
        this.thisTimeProgress = thisTimeProgress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Stores any int; the class does not restrict it to the listed codes.
        this.type = type;
    }

    public double getYearTotal() {
        return yearTotal;
    }

    public void setYearTotal(double yearTotal) {
        this.yearTotal = yearTotal;
    }
}
