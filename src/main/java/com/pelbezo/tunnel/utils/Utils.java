/*
 * Static helpers: app version lookup and comparison, two-place rounding, digit extraction,
 * mobile-number check, keyboard hiding, toasts and dp-to-pixel conversion.
 */
package com.pelbezo.tunnel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 本地版本名（versionName）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较版本号：v1 较新返回正数，相同返回 0，较旧返回负数
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing part counts as 0, so "1.0" equals "1". Comparing "1.2" with "1.10"
            // compares 2 with 10 and returns -8. Each part must be an integer, or parseInt throws.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x - y;
        }
        return 0;
    }

    /**
     * 保留两位小数（五舍六入）
     */
    public static double doubleHalfDown(double d) {
        // HALF_DOWN goes up only past the half: 1.245 gives 1.24, while 1.246 and 1.2451 give
        // 1.25. BigDecimal.valueOf uses the double's shortest text, so 1.245 is an exact tie.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
    }

    /**
     * 取出字符串中的数字
     */
    public static String getNumberText(String str) {
        return str.replaceAll("\\D", "");
    }

    /**
     * 校验手机号
     */
    public static boolean matchMobile(String mobile) {
        // Eleven digits: a 1, then 3 to 9, then nine more digits.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 收起软键盘（已弹出时）
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
