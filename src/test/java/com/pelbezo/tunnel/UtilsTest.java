/*
 * Checks the helpers the app's screens rely on. Version strings compare part by part as numbers,
 * with a missing part counted as zero. A mobile number must be eleven digits that start with 13 to
 * 19. Dates convert between text and epoch milliseconds, and text that does not fit the pattern
 * gives zero.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;

import org.junit.Test;

/** The helpers the update check, the login form and the notice and message lists rest on */
public class UtilsTest {

    @Test
    public void versionsCompareByNumberAndMobilesMustBeElevenDigitsFrom13To19() {
        // Compared as text, 1.10 would sort before 1.9; compared by number, 10 beats 9, so the
        // result is positive.
        assertTrue(Utils.compareVersion("1.10", "1.9") > 0);
        assertTrue(Utils.compareVersion("1.0.1", "1.0") > 0);
        assertTrue(Utils.compareVersion("0.9", "1.0") < 0);
        // The missing third part of 1.0 counts as zero, so it equals 1.0.0.
        assertEquals(0, Utils.compareVersion("1.0", "1.0.0"));
        assertTrue(Utils.matchMobile("13912345678"));
        assertTrue(Utils.matchMobile("19912345678"));
        // Null, empty, a second digit of 2, ten or twelve digits, a +86 prefix and a trailing
        // letter must each fail.
        for (String bad : new String[]{null, "", "12912345678", "1391234567", "139123456789", "+8613912345678", "1391234567a"})
            assertFalse(bad, Utils.matchMobile(bad));
    }

    @Test
    public void datesConvertBothWaysAndAnUnreadableDateIsZero() {
        long march = DateUtils.convertToLong("2024.03", "yyyy.MM");
        assertEquals("2024.03.01 00:00", DateUtils.convertToString(march, "yyyy.MM.dd HH:mm"));
        // Going back one minute from 1 March 2024 gives 29 February, the leap day, which shows the
        // value is a real point in time.
        assertEquals("2024.02.29 23:59", DateUtils.convertToString(march - 60000, "yyyy.MM.dd HH:mm"));
        // A dash where the pattern expects a dot makes parsing fail, and that gives 0, not an
        // exception.
        assertEquals(0, DateUtils.convertToLong("2024-03", "yyyy.MM"));
    }
}
