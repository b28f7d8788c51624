/*
 * One settlement measurement record for a section. It holds five readings (crown, left and right
 * arch waist, left and right middle) with the record id, project and section names, reporter name
 * and report time. Values are stored as given, and no totals, differences or alarm levels are
 * computed here.
 */
package com.pelbezo.tunnel.proj;

public class MsgSettleDetail {
    /**
     * id (integer, optional): 当次ID,
     * middleLeft (number, optional): 左中,
     * middleRight (number, optional): 右中,
     * projectName (string, optional): 项目名称,
     * reportTime (string, optional): 上报时间yyyy-MM-dd HH:mm:ss,
     * sectionName (string, optional): 断面名称,
     * top (number, optional): 拱顶,
     * topLeft (number, optional): 左拱腰,
     * topRight (number, optional): 右拱腰,
     * userName (string, optional): 上报人名称
     */
    private long id;
    /**
     * The five readings are primitive doubles, so none can be null. An unset reading is 0.0 and
     * cannot be told apart from a measured zero.
     */
    private double middleLeft;
    private double middleRight;
    private String projectName;
    /**
     * reportTime is held as a long number, not as the text pattern the doc block lists.
     */
    private long reportTime;
    private String sectionName;
    private double top;
    private double topLeft;
    private double topRight;
    private String userName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getMiddleLeft() {
        return middleLeft;
    }

    public void setMiddleLeft(double middleLeft) {
        this.middleLeft = middleLeft;
    }

    public double getMiddleRight() {
        return middleRight;
    }

    public void setMiddleRight(double middleRight) {
        this.middleRight = middleRight;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
