/*
 * Robolectric tests of the account flow, driven through the screens with AppTest's helpers against
 * the test server. They cover SMS-code login, the first-launch agreement dialog and permissions,
 * the code countdown, input checks, auto-login from the saved user, and logout. Tests check
 * App.spf keys "user" and "first" and UserManager, and each test takes a fresh mobile from
 * newMobile so that no two tests share an account.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelbezo.tunnel.activity.LoginActivity;
import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.activity.MeActivity;
import com.pelbezo.tunnel.activity.SplashActivity;
import com.pelbezo.tunnel.activity.WebActivity;
import com.pelbezo.tunnel.manager.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

public class AccountTest extends AppTest {

    @Test
    public void loginWithTheSentCodeOpensTheMainScreenAndSavesTheUser() {
        String mobile = newMobile();
        MainActivity main = login(mobile);
        assertNotNull(main);
        String saved = App.spf.getString("user", null);
        // The saved user is text containing the mobile; the assertion message shows that text if
        // the check fails.
        assertTrue(saved, saved.contains(mobile));
    }

    @Test
    public void firstLaunchAgreementLinksOpenThePagesDisagreeClosesAgreeAsksPermissions() throws Exception {
        // setup() takes the splash through create, start and resume before it is left.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed(); // left within the two seconds: no dialog, no next screen
        left.pause().stop().destroy();
        // idleFor advances the main looper's clock and runs the posts due within 3 s, past the
        // two-second mark, so a delayed step that had not been cancelled would show here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(dialog());
        assertNull(nextStarted());

        SplashActivity splash = start(SplashActivity.class);
        assertNull(dialog());
        Dialog agreement = afterTwoSeconds();
        TextView tip = agreement.findViewById(R.id.tip);
        Spanned text = (Spanned) tip.getText();
        // The agreement tip holds ClickableSpans; the loop expects the first over 用户协议 and the
        // second over 隐私政策.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"用户协议", "隐私政策"};
        for (int i = 0; i < pages.length; i++) {
            assertTrue(text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString().contains(pages[i]));
            links[i].onClick(tip);
            WebActivity web = start(WebActivity.class, nextStarted());
            assertEquals(pages[i], text(web, R.id.tvTitle));
            String page = web.getIntent().getStringExtra("url").replace("file:///android_asset/", "");
            try (InputStream in = web.getAssets().open(page)) { // the app's own assets hold the page
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + pages[i] + "</h2>"));
            }
        }
        click(agreement.findViewById(R.id.disagree));
        assertTrue(splash.isFinishing());
        // "first" still true (it defaults to true when absent) means disagreeing leaves the
        // agreement to be shown at the next launch.
        assertTrue(App.spf.getBoolean("first", true));

        SplashActivity again = start(SplashActivity.class);
        click(afterTwoSeconds().findViewById(R.id.agree));
        assertFalse(App.spf.getBoolean("first", true));
        ShadowActivity.PermissionsRequest asked = shadowOf(again).getLastRequestedPermission();
        assertEquals(10001, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
        // requested permission counts as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void getCodeSendsTheCodeAndCountsDownSixtySeconds() {
        String mobile = newMobile();
        LoginActivity login = codeSent(mobile);
        assertNotNull(server.code(mobile));
        assertEquals("60秒后重新获取", text(login, R.id.tvGetCode));
        // 61 s covers the 60-second countdown with one second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.tvGetCode).isEnabled());
        assertEquals("获取验证码", text(login, R.id.tvGetCode));
    }

    @Test
    public void loginScreenRefusesEmptyOrMalformedMobileEmptyCodeAndWrongCode() {
        LoginActivity login = start(LoginActivity.class);
        // Each case is the typed mobile and the expected toast: empty, 10 digits, a 12 prefix, 12
        // digits, and a letter O among the digits.
        String[][] cases = {{"", "手机号码不能为空"}, {"1390000000", "手机号码格式错误"}, {"12900000000", "手机号码格式错误"},
                {"139000000001", "手机号码格式错误"}, {"139O0000000", "手机号码格式错误"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            type(login, R.id.etMobile, c[0]);
            click(login, R.id.tvGetCode);
            assertEquals(c[0], c[1], toast());
        }
        // No case passed the checks, so no countdown started and the button stays enabled.
        assertTrue(login.findViewById(R.id.tvGetCode).isEnabled());
        String mobile = newMobile();
        type(login, R.id.etMobile, mobile);
        click(login, R.id.btnLogin);
        assertEquals("验证码不能为空", toast());
        click(login, R.id.tvGetCode);
        waitFor(() -> server.code(mobile) != null);
        // Types a code sure to differ from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        type(login, R.id.etCode, server.code(mobile).equals("000000") ? "111111" : "000000");
        // Reset so that the wait below sees only the toast from this login attempt.
        ShadowToast.reset();
        click(login, R.id.btnLogin);
        waitFor(() -> toast() != null);
        assertEquals("登录失败：验证码错误或已失效", toast());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertNull(App.spf.getString("user", null));
    }

    @Test
    public void autoLoginWithTheSavedTokenOpensTheMainScreen() {
        String mobile = newMobile();
        login(mobile);
        String token = token();
        // With "first" already false, the splash skips the agreement; clearing the in-memory user
        // leaves only the saved copy for auto-login.
        App.spf.edit().putBoolean("first", false).commit();
        UserManager.getInstance().setUser(null);
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(mobile, UserManager.getInstance().getUser().getPhone());
        assertEquals(token, UserManager.getInstance().getUser().getToken());
    }

    @Test
    public void autoLoginWithARefusedTokenOpensTheLoginScreen() {
        // A saved user whose token the server refuses; the splash must fall back to the login
        // screen.
        App.spf.edit().putBoolean("first", false)
                .putString("user", "{\"userId\":1,\"phone\":\"" + newMobile() + "\",\"token\":\"refused\"}").commit();
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutFromMeGoesBackToLoginAndClearsTheSavedUser() {
        MainActivity main = login(newMobile());
        tap(main.findViewById(R.id.recyclerFunc), "个人中心");
        MeActivity me = start(MeActivity.class, nextStarted());
        tap(me.findViewById(R.id.recycler), "账号登出");
        // Confirms the logout in the dialog it opens.
        click(dialog().findViewById(R.id.sure));
        assertTrue(me.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(App.spf.getString("user", null));
    }

    /** The splash screen's wait passes; returns the agreement dialog */
    private static Dialog afterTwoSeconds() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // dialog() returns only a dialog that is showing, so this fails if the agreement never
        // appeared.
        Dialog d = dialog();
        assertNotNull(d);
        return d;
    }

}
