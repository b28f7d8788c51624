/*
 * Tests the home screen under Robolectric, along with the screens reached from it, against the
 * test server through inherited helpers. The tests cover the company header and project count,
 * switching company through a dialog, the loading dialog when requests overlap, the update flow
 * driven by the server's version record, the paged notice list, and the message list with its type
 * filter. Two tests change the server's shared data (the version and the notice array) and restore
 * it in finally blocks, so later tests see the original state.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.activity.MeActivity;
import com.pelbezo.tunnel.activity.MessageActivity;
import com.pelbezo.tunnel.activity.NoticeListActivity;
import com.pelbezo.tunnel.activity.PmInfoDetailActivity;
import com.pelbezo.tunnel.activity.PmLogDetailActivity;
import com.pelbezo.tunnel.activity.WebActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.proj.Notice;
import com.pelbezo.tunnel.proj.ProjectInfo;
import com.pelbezo.tunnel.proj.ProjectLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vector.update_app.view.NumberProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class MainScreenTest extends AppTest {
    /**
     * Title expected at the top of the notice data, both on the home screen and in the full list.
     */
    private static final String FIRST_NOTICE = "关于做好隧道施工安全生产检查的通知";

    @Test
    public void homeShowsNoticesMessageCountAndTheFirstCompanyAndSwitchesCompany() throws Exception {
        MainActivity main = login(newMobile());
        // nanoTime suffixes keep company names distinct from those of earlier runs on the same
        // server.
        String a = "甲公司" + System.nanoTime(), b = "乙公司" + System.nanoTime();
        // Only the first company gets a project, so the count must change from 1 to 0 after
        // switching.
        long project = project(token(), org(token(), a, 1, 0), a, "");
        org(token(), b, 1, 0);
        // One daily-log report is the single message behind the expected count of "1".
        call(token(), "/project/reportDailyLog", "{\"projectId\":" + project + ",\"logNum\":\"1\"}");
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        // Company and message count arrive by separate calls
        waitFor(() -> text(main, R.id.tvName).equals(a) && text(main, R.id.tvMsgNum).equals("1"));
        assertEquals("工程项目数：1项", text(main, R.id.tvProjectNum));
        RecyclerView notices = main.findViewById(R.id.recycler);
        // The home list holds exactly five notices.
        assertEquals(5, notices.getAdapter().getItemCount());
        assertNotNull(find(notices, FIRST_NOTICE));

        click(main, R.id.tvName);
        // Picking b must close the dialog and update the header, the project count and
        // OrgManager's current org.
        tap(dialog().getWindow().getDecorView(), b);
        assertNull(dialog());
        assertEquals(b, text(main, R.id.tvName));
        assertEquals("工程项目数：0项", text(main, R.id.tvProjectNum));
        assertEquals(b, OrgManager.getInstance().getOrg().getName());

        main.showLoading();
        main.showLoading(); // two requests at once: one dismiss leaves no loading dialog behind
        main.dismissLoading();
        // Every dialog shown so far must now be hidden.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void aNewerVersionDownloadsWithProgressThenInstallsAndTheSameVersionIsTheLatest() {
        // This is the server's live data object, so the change below affects every later request
        // until it is restored.
        JsonObject version = server.data().getAsJsonObject("version");
        MainActivity main;
        try {
            // 1.0.1 is newer than the 1.0 put back in finally, which the last step of this test
            // expects to be reported as the latest.
            version.addProperty("version", "1.0.1");
            main = login(newMobile());
            waitFor(() -> dialog() != null);
        } finally {
            // Restored before any assertion, so a failing login or a missing dialog cannot leave
            // the newer version behind for other tests.
            version.addProperty("version", "1.0");
        }
        Dialog update = dialog();
        // The dialog shows the server's tips text.
        assertNotNull(find(update.getWindow().getDecorView(), version.get("tips").getAsString()));
        click(update.findViewById(R.id.update));
        NumberProgressBar npb = update.findViewById(R.id.npb);
        assertEquals(View.VISIBLE, npb.getVisibility());
        // started() yields the install intent once the download finishes, and the progress bar
        // must be full by then.
        Intent install = started();
        assertEquals(100, npb.getProgress());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's own FileProvider authority.
        assertEquals("com.pelbezo.tunnel.fileprovider", install.getData().getAuthority());
        // The APK is written under internal storage, and the next line checks that no copy lands
        // in external files.
        assertTrue(new File(main.getFilesDir(), "download/bnzk.apk").length() > 0); // the app's internal folder
        assertFalse(new File(main.getExternalFilesDir(null), "download/bnzk.apk").exists());

        tap(main.findViewById(R.id.recyclerFunc), "个人中心");
        MeActivity me = start(MeActivity.class, nextStarted());
        tap(me.findViewById(R.id.recycler), "检查更新");
        // With the version already restored, checking from the personal centre finds nothing
        // newer.
        waitFor(() -> "当前已是最新版本，无需更新！".equals(toast()));
    }

    @Test
    public void noticeListOpensANoticeInTheWebScreen() {
        RecyclerView rows = noticeList();
        waitFor(() -> find(rows, FIRST_NOTICE) != null);
        // Every notice in the server data is listed.
        assertEquals(server.data().getAsJsonArray("notices").size(), rows.getAdapter().getItemCount());
        tap(rows, FIRST_NOTICE);
        Intent page = nextStarted();
        Notice notice = (Notice) page.getSerializableExtra("bean");
        // The started intent carries the Notice, whose link must point under the server's notice
        // path.
        assertTrue(notice.getLinkUrl(), notice.getLinkUrl().startsWith(base + "/notice/"));
        WebActivity web = start(WebActivity.class, page);
        assertEquals(FIRST_NOTICE, text(web, R.id.tvTitle));
    }

    @Test
    public void noticeListLoadsTheNextPageAndAPageOfFewerThanTenEndsIt() {
        JsonArray notices = server.data().getAsJsonArray("notices");
        // Keeps the original size so finally can trim the array back to it.
        int before = notices.size();
        try {
            // Brings the total to 14, served as a full page of 10 and then a short page of 4.
            addNotices(notices, 14 - before);
            RecyclerView rows = noticeList();
            // The first load brings only one page of 10.
            waitFor(() -> rows.getAdapter().getItemCount() == 10);
            refusedPageLoadsAgain(rows, 14);
            // Adds 7 more on the server after the short page has arrived; scrolling to the end
            // must not fetch them, so the count stays 14.
            addNotices(notices, 7);
            rows.scrollBy(0, -100);
            rows.scrollBy(0, 100000);
            settle();
            assertEquals(14, rows.getAdapter().getItemCount());
        } finally {
            while (notices.size() > before) notices.remove(notices.size() - 1);
        }
    }

    @Test
    public void messagesOpenProgressAndLogReportsRefuseGasDetailAndFilterByType() throws Exception {
        MainActivity main = login(newMobile());
        String name = "丙工程" + System.nanoTime();
        long project = project(token(), org(token(), name, 1, 0), name, "");
        // One report each of log, gas and progress gives the three messages waited for below.
        call(token(), "/project/reportDailyLog", "{\"projectId\":" + project + ",\"logNum\":\"L7\"}");
        call(token(), "/project/reportGas", "{\"projectId\":" + project + ",\"gasValue\":0.3}");
        // The progress payload is a JSON string inside the JSON body, hence the double escaping;
        // thisTimeProgress 4.5 appears in the row as 4.5m.
        call(token(), "/project/reportProgress", "{\"projectId\":" + project
                + ",\"type\":1,\"reportProgressStr\":\"{\\\"thisTimeProgress\\\":4.5}\"}");
        click(main, R.id.tvMeMessage);
        MessageActivity messages = start(MessageActivity.class, nextStarted());
        RecyclerView rows = messages.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);

        // Gas messages have no detail screen: a toast appears and nothing is started.
        tap(rows, name + " 瓦斯浓度 0.3%");
        assertEquals("本类型消息不支持查看详情", toast());
        assertNull(nextStarted());
        tap(rows, name + " 施工日志 L7");
        Intent log = started();
        assertEquals(PmLogDetailActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("L7", ((ProjectLog) log.getSerializableExtra("log")).getLogNum());
        String progress = name + " 开挖进度上报 4.5m";
        tap(rows, progress);
        Intent info = started();
        assertEquals(PmInfoDetailActivity.class.getName(), info.getComponent().getClassName());
        // The delta of 0 requires the progress value to arrive unchanged.
        assertEquals(4.5, ((ProjectInfo) info.getSerializableExtra("info")).getThisTimeProgress(), 0);
        assertEquals(progress, info.getStringExtra("name"));

        click(messages, R.id.tvType);
        // After filtering to the gas type, only the single gas message remains.
        tap(dialog().getWindow().getDecorView(), "瓦斯");
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertNotNull(find(rows, name + " 瓦斯浓度 0.3%"));

        // Ten more gas reports make 11 gas messages: a first page of 10, with the 11th left for
        // the next page.
        for (int i = 0; i < 10; i++) call(token(), "/project/reportGas", "{\"projectId\":" + project + ",\"gasValue\":0.4}");
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        refusedPageLoadsAgain(rows, 11);
    }

    /** A new user's notice list, opened from the home screen's 更多 */
    private static RecyclerView noticeList() {
        // Each call logs in a fresh user before opening the list.
        click(login(newMobile()), R.id.tvMore);
        return start(NoticeListActivity.class, nextStarted()).findViewById(R.id.recycler);
    }

    /** Notices older than the others, so the home screen's five stay the same */
    private static void addNotices(JsonArray notices, int n) {
        for (int i = 0; i < n; i++) {
            JsonObject o = new JsonObject();
            // Ids and titles use the current size, so each new notice is distinct; with 5 notices
            // the next gets id 905 and title 测试公告5.
            o.addProperty("id", 900 + notices.size());
            o.addProperty("title", "测试公告" + notices.size());
            // creatTime is 1600000000000 minus the size, so each added notice is one millisecond
            // older than the one before it.
            o.addProperty("creatTime", 1600000000000L - notices.size());
            o.addProperty("source", "测试");
            notices.add(o);
        }
    }
}
