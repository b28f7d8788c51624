/*
 * Sets up process-wide state at launch: it opens the private "tunnel" preferences into spf and
 * initialises EZOpenSDK with APP_KEY.
 */
package com.pelbezo.tunnel;

import android.app.Application;
import android.content.SharedPreferences;

import com.videogo.openapi.EZOpenSDK;

public class App extends Application {

    /** 萤石开放平台 appKey / appSecret */
    public static final String APP_KEY = System.getProperty("tunnel.ys7.appKey", "");
    public static final String APP_SECRET = System.getProperty("tunnel.ys7.appSecret", "");

    public static SharedPreferences spf;

    @Override
    public void onCreate() {
        super.onCreate();
        // spf is static and assigned only here, so other classes can read it only after onCreate
        // has run.
        spf = getSharedPreferences("tunnel", MODE_PRIVATE);
        EZOpenSDK.initLib(this, APP_KEY);
    }
}
