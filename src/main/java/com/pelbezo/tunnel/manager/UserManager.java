/*
 * Keeps the logged-in User in a lazily created shared instance. LoginActivity sets it, and
 * presenters read its token and userId when they build requests.
 */
package com.pelbezo.tunnel.manager;

import com.pelbezo.tunnel.proj.User;

/**
 * 保存登录用户信息
 */
public class UserManager {

    private static UserManager userManager;
    private User user;

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                userManager = new UserManager();
            }
        }
        return userManager;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

}
