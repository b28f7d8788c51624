/*
 * Account record for the signed-in user (id, name, phone, avatar, token and a selection flag) with
 * plain accessors; being Serializable, it can be put into an Intent or Bundle extra.
 */
package com.pelbezo.tunnel.proj;

import java.io.Serializable;

public class User implements Serializable {

    private long userId;
    private String userName;
    private String phone;
    private String headIcon;
    /**
     * Session token; the user saved in preferences carries it, and auto-login restores the same
     * value.
     */
    private String token;
    private boolean isSelected;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
