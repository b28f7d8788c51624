/*
 * Holds an edit to a user profile: the numeric id plus user name and head icon as text, with
 * setters only.
 */
package com.pelbezo.tunnel.proj;

public class MeEditReqBean {

    private long id;
    private String userName;
    private String headIcon;

    public void setId(long id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
