/*
 * Stand-in for the Ezviz camera SDK (com.videogo.openapi.bean.EZCameraInfo): one camera of a
 * device. The simulated camera offers no video quality choices (an empty list).
 */
package com.videogo.openapi.bean;

import java.util.Collections;
import java.util.List;

public class EZCameraInfo {

    private final String deviceSerial;
    private final int cameraNo;

    EZCameraInfo(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public List<Object> getVideoQualityInfos() {
        return Collections.emptyList();
    }
}
