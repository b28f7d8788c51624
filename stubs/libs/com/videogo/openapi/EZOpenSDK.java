/*
 * Stand-in for the Ezviz camera SDK (com.videogo.openapi.EZOpenSDK). The real SDK talks to the
 * cameras and the maker's cloud, which this project does not rebuild: this one holds the access
 * token, answers device look-ups with an online one-camera device, accepts PTZ commands and makes
 * (and releases) players that simulate a live stream. Calls without an access token fail.
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZOpenSDK {

    private static EZOpenSDK instance;
    private volatile String accessToken;

    private EZOpenSDK() {
    }

    public static boolean initLib(Application application, String appKey) {
        instance = new EZOpenSDK();
        return true;
    }

    /** Null before initLib. */
    public static EZOpenSDK getInstance() {
        return instance;
    }

    /** Null clears it. */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    String accessToken() {
        return accessToken;
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        check(deviceSerial);
        EZDeviceInfo info = new EZDeviceInfo();
        info.setDeviceSerial(deviceSerial);
        info.setDeviceName("Camera " + deviceSerial);
        info.setStatus(1);
        info.setCameraNum(1);
        return info;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this);
    }

    /** Stops the player, with its local record, and detaches its handler. */
    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        check(deviceSerial);
        return true;
    }

    private void check(String deviceSerial) throws BaseException {
        if (accessToken == null) throw new BaseException("no access token");
        if (deviceSerial == null || deviceSerial.isEmpty()) throw new BaseException("no device serial");
    }
}
