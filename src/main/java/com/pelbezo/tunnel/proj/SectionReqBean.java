/*
 * Serializable request body for creating a tunnel section, with every field as a String: name,
 * mileage label, width, excavation type, rock type, project, uo and creation time. Identifiers the
 * sample shows as numbers, such as excavationTypeId 1 and projectId 5, are held as text. Nothing
 * is validated or converted here.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class SectionReqBean implements Serializable {

    /**
     * createTime : 0
     * excavationTypeId : 1
     * mileage : K143+769左
     * name : string
     * projectId : 5
     * rockTypeId : 1
     * uo : 管理uoID(这里改为岩层类别，写盘面地质id),不一定要填，但这个机构下有这些岩层类别信息
     * width :
     */
    private String name;
    private String uo;
    /**
     * mileage is free text such as the sample "K143+769左", and nothing here parses or splits it.
     */
    private String mileage;
    /**
     * width is blank in the sample, and no default is set, so it stays null unless assigned.
     */
    private String width;
    private String excavationTypeId;
    private String rockTypeId;
    private String projectId;
    /**
     * createTime is a String, "0" in the sample, and has no format check.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExcavationTypeId() {
        return excavationTypeId;
    }

    public void setExcavationTypeId(String excavationTypeId) {
        this.excavationTypeId = excavationTypeId;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRockTypeId() {
        return rockTypeId;
    }

    public void setRockTypeId(String rockTypeId) {
        this.rockTypeId = rockTypeId;
    }

    public String getUo() {
        return uo;
    }

    public void setUo(String uo) {
        this.uo = uo;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
