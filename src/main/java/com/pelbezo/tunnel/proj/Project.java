/*
 * Serializable snapshot of one tunnel project. It covers identity, address and timestamps, camera
 * and message counts, monthly plan figures, daily meters, total length, excavation, invert and
 * lining progress, gas and settlement flags, rock grade, and the people in charge. Every value is
 * stored and returned as set; nothing is computed from other fields. Because the class is
 * Serializable, Java serialization of an instance also needs every User in chargeMan to be
 * serializable, otherwise it throws NotSerializableException.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;
import java.util.List;

public class Project implements Serializable {

    /**
     * id : 1
     * completeTime : 0
     * startDate : 0
     * cameraNum : 22
     * monthPercent : 0
     * monthPlan : 0
     * monthDone : 0
     * gasState : false
     * isDelay : false
     * todayMeters : 0
     * yesterdayMeters : 0
     * total : 31000
     * msgNum : 0
     * invert : 0
     * excavation : 0
     * lining : 0
     */

    private long id;
    private String name;
    private String address;
    /**
     * completeTime, createTime and startDate are longs. The sample above shows 0 for times that
     * are not set, and no getter treats 0 specially.
     */
    private long completeTime;
    private long createTime;
    private long startDate;
    private int cameraNum;
    /**
     * monthPercent is stored, not derived from monthDone and monthPlan. With plan 100 and done 40
     * it still holds whatever was set, whether that is 40, 0.4 or 0.
     */
    private double monthPercent;
    private double monthPlan;
    private double monthDone;
    /**
     * isSelected is not in the sample block above; it changes only through setSelected and starts
     * false.
     */
    private boolean isSelected;
    private boolean gasState;
    /**
     * The field is isDelay, but the accessors are isDelay() and setDelay(boolean).
     */
    private boolean isDelay;
    /**
     * todayMeters and yesterdayMeters are separate values; nothing here moves today's figure into
     * yesterday.
     */
    private double todayMeters;
    private double yesterdayMeters;
    /**
     * total, shown as 31000 in the sample, has no unit fixed by this class.
     */
    private double total;
    private int msgNum;
    /**
     * invert, excavation and lining are independent doubles with no ordering enforced among them.
     */
    private double invert;
    private double excavation;
    private double lining;
    private String rockType;//围岩等级
    /**
     * manager and chargeMan both carry the person-in-charge label but are set separately, and
     * nothing keeps the text and the User list in step.
     */
    private String manager;//负责人
    private List<User> chargeMan;//负责人
    private boolean settleState;//沉降状态

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManager() {
        return manager;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTotal() {
        return total;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCameraNum(int cameraNum) {
        this.cameraNum = cameraNum;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public double getMonthPercent() {
        return monthPercent;
    }

    public void setMonthPercent(double monthPercent) {
        this.monthPercent = monthPercent;
    }

    public double getMonthPlan() {
        return monthPlan;
    }

    public void setMonthPlan(double monthPlan) {
        this.monthPlan = monthPlan;
    }

    public double getMonthDone() {
        return monthDone;
    }

    public void setMonthDone(double monthDone) {
        this.monthDone = monthDone;
    }

    public boolean isGasState() {
        return gasState;
    }

    public void setGasState(boolean gasState) {
        this.gasState = gasState;
    }

    public boolean isSettleState() {
        return settleState;
    }

    public void setSettleState(boolean settleState) {
        this.settleState = settleState;
    }

    public double getTodayMeters() {
        return todayMeters;
    }

    public void setTodayMeters(double todayMeters) {
        this.todayMeters = todayMeters;
    }

    public double getYesterdayMeters() {
        return yesterdayMeters;
    }

    public void setYesterdayMeters(double yesterdayMeters) {
        this.yesterdayMeters = yesterdayMeters;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        this.isDelay = delay;
    }

    public String getRockType() {
        return rockType;
    }

    public void setRockType(String rockType) {
        this.rockType = rockType;
    }

    public double getExcavation() {
        return excavation;
    }

    public void setExcavation(double excavation) {
        this.excavation = excavation;
    }

    public double getInvert() {
        return invert;
    }

    public void setInvert(double invert) {
        this.invert = invert;
    }

    public double getLining() {
        return lining;
    }

    public void setLining(double lining) {
        this.lining = lining;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public List<User> getChargeMan() {
        return chargeMan;
    }

    public void setChargeMan(List<User> chargeMan) {
        this.chargeMan = chargeMan;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

}
