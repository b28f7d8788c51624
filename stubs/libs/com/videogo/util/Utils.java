/*
 * Stand-in for the Ezviz camera SDK (com.videogo.util): formats the player's OSD time.
 */
package com.videogo.util;

import java.util.Calendar;

public class Utils {

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String OSD2Time(Calendar calendar) {
        return String.format("%tF %<tT", calendar);
    }
}
