/*
 * Runs the data-management screens end to end under Robolectric. Each test first creates an
 * account and data on the test server through inherited steps, then clicks through activities and
 * checks the intents they start and what the server returns. The first test builds a report
 * through the type, organisation and date pickers, then follows it into the preview intent and the
 * refreshed history list. The second creates an export by a direct server call, reopens it from
 * history and follows the share action to a saved spreadsheet. The third checks the member picker
 * against the server's user list and the result it returns.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbezo.tunnel.activity.DmActivity;
import com.pelbezo.tunnel.activity.DmShareActivity;
import com.pelbezo.tunnel.activity.ProjectPersonEditActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.ExportBean;
import com.pelbezo.tunnel.proj.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class DataTest extends ProjectSteps {

    @Test
    public void aReportOfTheChosenTypeProjectAndDatesOpensInThePreviewAndJoinsTheHistory() throws Exception {
        companyWithProject("");
        DmActivity dm = fromMain("数据管理", DmActivity.class);
        click(dm, R.id.tvExcelType);
        pick("施工进度明细表");
        click(dm, R.id.tvOrganization);
        pick(companyName); // down the organisation tree to the project
        pick(projectName);
        assertEquals(projectName, text(dm, R.id.tvOrganization));
        click(dm, R.id.tvStartTime);
        pickTime();
        click(dm, R.id.tvEndTime);
        pickTime();
        // Only the start field is read, yet the history row checked below expects this same text
        // on both sides of the dash, so both pickTime calls must land on the same day.
        String day = text(dm, R.id.tvStartTime);
        // The text must have the form yyyy.MM.dd: four digits, then two, then two, joined by dots.
        assertTrue(day, day.matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        click(dm, R.id.btnCreate);
        Intent share = started();
        assertEquals(DmShareActivity.class.getName(), share.getComponent().getClassName());
        ExportBean.ResultBean bean = (ExportBean.ResultBean) share.getSerializableExtra("bean");
        // The preview link must point under the server's export path, and the spreadsheet link
        // must end in .xls.
        assertTrue(bean.getHtml(), bean.getHtml().startsWith(base + "/export/"));
        assertTrue(bean.getExcel(), bean.getExcel().endsWith(".xls"));
        // Fetches the preview page from the server and decodes it as UTF-8; it must contain the
        // project name, a space and the report type.
        try (InputStream in = new java.net.URL(bean.getHtml()).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains(projectName + " 施工进度明细表"));
        }
        SmartRefreshLayout refresh = dm.findViewById(R.id.refresh);
        // Reloads the history list so the report just created shows up as a row.
        refresh.autoRefresh();
        View history = dm.findViewById(R.id.recycler);
        assertNotNull(find(row(history, "施工进度明细表"), projectName));
        assertNotNull(find(row(history, "施工进度明细表"), day + " - " + day));
    }

    @Test
    public void theReportFromHistoryIsPreviewedAndItsSpreadsheetOfferedToOtherApps() throws Exception {
        // The share step writes the spreadsheet under external storage, which is only possible
        // while the state is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        companyWithProject("");
        // Creates an export through the API with endTime 0 and the current user's id, so the
        // history already has an entry when the screen opens.
        call(token(), "/data/export", "{\"type\":6,\"projectId\":\"" + projectId + "\",\"startTime\":"
                + System.currentTimeMillis() + ",\"endTime\":0,\"userId\":" + UserManager.getInstance().getUser().getUserId() + "}");
        DmActivity dm = fromMain("数据管理", DmActivity.class);
        tapRow(root(dm), "瓦斯监测表"); // generated again from the history entry
        Intent preview = started();
        // The preview intent is started as a real activity so that its creator line and web view
        // can be inspected.
        DmShareActivity share = start(DmShareActivity.class, preview);
        ExportBean.ResultBean bean = (ExportBean.ResultBean) preview.getSerializableExtra("bean");
        assertTrue(bean.getDocName(), bean.getDocName().startsWith(projectName + "-瓦斯监测表"));
        assertEquals("制表方：" + UserManager.getInstance().getUser().getUserName(), text(share, R.id.tvCreator));
        assertEquals(bean.getHtml(), shadowOf((WebView) share.findViewById(R.id.webView)).getLastLoadedUrl());
        click(share, R.id.tvRight);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The doc name is Uri-encoded in the shared link but used raw in the file path below, so
        // names with spaces or non-ASCII characters still match.
        assertTrue(uri.toString(), uri.toString().endsWith("/bnzk/document/" + Uri.encode(bean.getDocName()) + ".xls"));
        File file = new File(Environment.getExternalStorageDirectory(), "bnzk/document/" + bean.getDocName() + ".xls");
        byte[] served;
        try (InputStream in = new java.net.URL(bean.getExcel()).openStream()) {
            served = in.readAllBytes();
        }
        // Only lengths are compared: the saved file must be as long as the bytes the server serves
        // for the excel link.
        assertEquals(served.length, file.length());
    }

    @Test
    public void allUsersAreListedWithNameAndPhoneAndTheGivenListIsReturned() throws Exception {
        login(newMobile());
        User me = UserManager.getInstance().getUser();
        ArrayList<User> given = new ArrayList<>();
        given.add(me);
        // The list passed in holds only the current user, and type 2 is expected back later as the
        // result code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPersonEditActivity.class)
                .putExtra("data", given).putExtra("type", 2);
        ProjectPersonEditActivity edit = start(ProjectPersonEditActivity.class, intent);
        assertEquals("项目成员", text(edit, R.id.tvTitle));
        JsonArray all = call(me.getToken(), "/team/getUserList", null).getAsJsonArray("result");
        int mine = 0;
        while (!me.getPhone().equals(all.get(mine).getAsJsonObject().get("phone").getAsString())) mine++;
        RecyclerView list = edit.findViewById(R.id.recycler);
        // Rows arrive asynchronously, so the test waits until the adapter holds at least the
        // server's count.
        waitFor(() -> list.getAdapter().getItemCount() >= all.size());
        // Scrolls the user's row into view first, since a RecyclerView only creates views for
        // visible rows.
        list.scrollToPosition(mine);
        assertNotNull(find(row(root(edit), me.getPhone()), me.getUserName()));
        JsonObject first = all.get(0).getAsJsonObject();
        list.scrollToPosition(0);
        assertNotNull(find(row(root(edit), first.get("phone").getAsString()), first.get("userName").getAsString()));
        click(edit, R.id.btnSure);
        assertTrue(edit.isFinishing());
        assertEquals(2, shadowOf(edit).getResultCode());
        ArrayList<?> back = (ArrayList<?>) shadowOf(edit).getResultIntent().getSerializableExtra("data");
        // The returned list still starts with the user that was passed in.
        assertEquals(me.getPhone(), ((User) back.get(0)).getPhone());
    }
}
