/*
 * A member record with an id, user name, phone, role code and selection flag. Name, phone and
 * selection have setters, but id and role can only be read, so they keep what was filled, or 0.
 */
package com.pelbezo.tunnel.proj;

public class Member {

    private long id;
    private String userName;
    private String phone;
    private int role;//1 管理员 2 普通成员 3 访客 4 负责人
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    public long getId() {
        return id;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRole() {
        return role;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
