package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbezo.tunnel.activity.LoginActivity;
import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.manager.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in backend, started once on a free loopback port
 * (Urls reads the address once), and gives the tests a user's taps, typing and reading.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    protected static String base;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 10000000));
    /** Projects made for a test run from the start of last year to the end of next year */
    protected static final int YEAR = LocalDate.now().getYear();
    protected static final long START = millis(LocalDate.of(YEAR - 1, 1, 1)), END = millis(LocalDate.of(YEAR + 1, 12, 31));

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            base = "http://127.0.0.1:" + server.port();
            System.setProperty("tunnel.server", base);
            System.setProperty("tunnel.ys7.server", base);
        }
    }

    /** Each test has its own storage folders, but FileProvider keeps the roots it read first */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A mobile number no other test has used */
    protected static String newMobile() {
        return "139" + String.format("%08d", phones.incrementAndGet() % 100000000);
    }

    /** Runs the main looper, giving the network threads real time, until the condition holds */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Lets pending calls finish: the main looper runs for a while */
    protected static void settle() {
        int[] n = {0};
        waitFor(() -> ++n[0] > 30);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, or null */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app starts, once it does */
    protected static Intent started() {
        Intent[] next = {null};
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Starts the activity the app asked for, checking its class */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog or popup on top, if it shows */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The visible view showing exactly this text, under root */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row (item view of a RecyclerView) showing this text, once it shows */
    protected static View row(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected static void tapRow(View root, String text) {
        click(row(root, text));
    }

    /** Taps the clickable view that holds this text under root */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The logged-in user's token */
    protected static String token() {
        return UserManager.getInstance().getUser().getToken();
    }

    /** Asks the login screen for a code to this mobile; returns the screen once the code is sent */
    protected static LoginActivity codeSent(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etMobile, mobile);
        click(login, R.id.tvGetCode);
        waitFor(() -> !login.findViewById(R.id.tvGetCode).isEnabled());
        return login;
    }

    /** Logs in through the login screen with the code the stand-in's SMS gateway sent; returns the main screen */
    protected static MainActivity login(String mobile) {
        LoginActivity login = codeSent(mobile);
        type(login, R.id.etCode, server.code(mobile));
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
        Intent main = nextStarted();
        return start(MainActivity.class, main);
    }

    /** Logs in another user through the stand-in's API, returns the token */
    protected static String otherUser(String mobile) throws Exception {
        call(null, "/account/sendVerifyCode?mobile=" + mobile, null);
        return call(null, "/account/login?mobile=" + mobile + "&code=" + server.code(mobile), null)
                .getAsJsonObject("result").get("token").getAsString();
    }

    static long millis(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** An organisation of this type (1 company, 2 sub-company, 4 project organisation) under the parent (0: none),
     *  made by the user of the token; returns its id */
    protected static long org(String token, String name, int type, long parent) throws Exception {
        return call(token, "/team/editOrganization", "{\"name\":\"" + name + "\",\"type\":" + type + ",\"parentId\":"
                + parent + "}").get("result").getAsLong();
    }

    /** A project of the organisation running from START to END, with more JSON fields; returns its id */
    protected static long project(String token, long org, String name, String extra) throws Exception {
        return call(token, "/project/newProject", "{\"organizationId\":" + org + ",\"name\":\"" + name + "\",\"address\":"
                + "\"隧道口\",\"manager\":\"张工\",\"startTime\":" + START + ",\"completeTime\":" + END + extra + "}")
                .get("result").getAsLong();
    }

    /** Adds a member of this role (3 visitor, 4 leader) to the organisation, as the user of the token */
    protected static void addUser(String token, long org, int role, String name, String phone) throws Exception {
        call(token, "/team/addUsers", "{\"organizationId\":" + org + ",\"role\":" + role + ",\"users\":[{\"userName\":\""
                + name + "\",\"phone\":\"" + phone + "\"}]}");
    }

    /** Calls the stand-in backend as the app does, for a test's starting data; returns "result" */
    protected static JsonObject call(String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        if (token != null) c.setRequestProperty("authorization", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Loads more while the server refuses the saved token, then again with it: the refused page must come */
    protected static void refusedPageLoadsAgain(RecyclerView rows, int count) {
        String token = token();
        UserManager.getInstance().getUser().setToken("refused");
        rows.scrollBy(0, 100000);
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(rows.getParent(), "loading"));
        UserManager.getInstance().getUser().setToken(token);
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == count);
    }
}
