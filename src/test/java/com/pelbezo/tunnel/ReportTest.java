/*
 * Tests the progress-report and construction-log parts of a project. Reports and logs are posted
 * through calls or through the screens' forms. The project screen's info and log tabs are then
 * checked: their filters, their detail screens, the forms' field checks and the progress form's
 * live figures, compared with what the list calls return. The private helpers count a fragment's
 * loaded rows, post a log, read the first page of a list, and open the progress form once its
 * chooser dialog has closed. Every test starts with openProject, so projectId and the token are
 * set before any helper runs.
 */
package com.pelbezo.tunnel;

import static com.pelbezo.tunnel.ProjectTest.reportProgress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.pelbezo.tunnel.activity.PmInfoDetailActivity;
import com.pelbezo.tunnel.activity.PmInfoReportActivity;
import com.pelbezo.tunnel.activity.PmLogDetailActivity;
import com.pelbezo.tunnel.activity.PmLogReportActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.fragment.PmInfoFragment;
import com.pelbezo.tunnel.fragment.PmLogFragment;
import com.pelbezo.tunnel.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class ReportTest extends ProjectSteps {

    /**
     * Counts the BaseQuickAdapter's loaded data, not the rows laid out on screen.
     */
    private static int rows(View fragmentView) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) fragmentView.findViewById(R.id.recycler)).getAdapter()).getData().size();
    }

    /**
     * name becomes logNum; the other fields are fixed, and 开挖两循环 is what the log detail test looks
     * for.
     */
    private static void reportLog(String name) throws Exception {
        call(token(), "/project/reportDailyLog", "{\"projectId\":" + projectId + ",\"logNum\":\"" + name + "\",\"reportTime\":"
                + System.currentTimeMillis() + ",\"weather\":\"晴\",\"windLevel\":\"3级\",\"minTemperature\":\"12\","
                + "\"maxTemperature\":\"20\",\"productionRecord\":\"开挖两循环\",\"safetyRecord\":\"班前讲话\",\"reportInterval\":\"白天\"}");
    }

    /**
     * First page of up to ten entries, taken from the result's array under key; with nothing
     * reported its size is 0.
     */
    private static JsonArray listed(String path, String key) throws Exception {
        return call(token(), path, "{\"projectId\":" + projectId + ",\"pageIndex\":1,\"pageCount\":10}")
                .getAsJsonObject("result").getAsJsonArray(key);
    }

    /**
     * The report button opens a chooser whose btnReport entry opens the progress form. Waiting for
     * the chooser to close means later picks find their own dialog, not it.
     */
    private static PmInfoReportActivity progressForm(ProjectDetailActivity detail) {
        PmInfoReportActivity form = report(detail, R.id.btnReport, PmInfoReportActivity.class);
        waitFor(() -> dialog() == null);
        return form;
    }

    @Test
    public void progressReportsAreListedFilteredAndOpenTheirDetail() throws Exception {
        ProjectDetailActivity detail = openProject("");
        // Type 1 reports 5 m and type 2 reports 3 m. Filtering by 仰拱 leaves the 3 m one, which is
        // checked in its detail.
        reportProgress(1, 5);
        reportProgress(2, 3);
        tab(detail, R.id.rbInfo);
        View list = fragment(detail, PmInfoFragment.class).getView();
        waitFor(() -> rows(list) == 2);
        click(list.findViewById(R.id.tvType));
        pick("仰拱");
        waitFor(() -> rows(list) == 1);
        click(list.findViewById(R.id.tvPerson));
        pick(UserManager.getInstance().getUser().getUserName());
        // The list ignores a new filter while it still reloads for the last one
        waitFor(() -> !((SmartRefreshLayout) list.findViewById(R.id.refresh)).isRefreshing());
        click(list.findViewById(R.id.tvDate));
        // January of last year holds no reports, so the list empties. pickTime() with no values
        // then confirms the wheels as they open.
        pickTime(YEAR - 1, 1);
        waitFor(() -> rows(list) == 0);
        click(list.findViewById(R.id.tvDate));
        pickTime();
        waitFor(() -> rows(list) == 1);

        // The row text is the type-2 report's span from K1+0.0 to K1+3.0.
        tapRow(list, "K1+0.0  ~  K1+3.0");
        PmInfoDetailActivity info = next(PmInfoDetailActivity.class);
        assertEquals("仰拱", text(info, R.id.tvType));
        assertEquals("3.0m", text(info, R.id.tvThisProgress));
        // rockType 3, as reportProgress sends it, shows as Ⅲ级.
        assertEquals("Ⅲ级", text(info, R.id.tvRockType));
    }

    @Test
    public void progressAndLogListsLoadAFailedPageAgain() throws Exception {
        ProjectDetailActivity detail = openProject("");
        // Twelve of each: a page of ten and a page of two in both lists.
        for (int i = 1; i <= 12; i++) {
            reportProgress(1, i);
            reportLog("日志-" + i);
        }
        tab(detail, R.id.rbInfo);
        View info = fragment(detail, PmInfoFragment.class).getView();
        waitFor(() -> rows(info) == 10);
        // The same check then runs on the log list after switching tabs.
        refusedPageLoadsAgain(info.findViewById(R.id.recycler), 12);
        tab(detail, R.id.rbLog);
        View log = fragment(detail, PmLogFragment.class).getView();
        waitFor(() -> rows(log) == 10);
        refusedPageLoadsAgain(log.findViewById(R.id.recycler), 12);
    }

    @Test
    public void reportProgressPrefillsFromTheLastReportAndIsListed() throws Exception {
        ProjectDetailActivity detail = openProject("");
        // The last report ran from K1+0 to K1+5 with rockType 3, so the form opens at K1 and 5.0,
        // shows Ⅲ级, and has a month total of 5.0.
        reportProgress(1, 5);
        PmInfoReportActivity form = progressForm(detail);
        assertEquals("K1", text(form, R.id.etStartMileagePrefix));
        assertEquals("5.0", text(form, R.id.tvStartMileage));
        assertEquals("Ⅲ级", text(form, R.id.tvRockType));
        assertEquals("5.0", text(form, R.id.tvMonthTotal));
        type(form, R.id.etEndMileage, "12.5");
        // End 12.5 from start 5.0 gives 7.5 this time, and the year total 5 + 7.5 = 12.5.
        assertEquals("7.5", text(form, R.id.etThisProgress));
        assertEquals("12.5", text(form, R.id.tvYearTotal));
        type(form, R.id.tvPlanTime, "8");
        click(form, R.id.btnReport);
        // After a success the form stays open and prefills again from the report just made, so its
        // start moves to 12.5.
        waitFor(() -> "上报成功".equals(toast()) && "12.5".equals(text(form, R.id.tvStartMileage)));
        assertEquals("Ⅲ级", text(form, R.id.tvRockType)); // the untouched rock class is reported as shown

        tab(detail, R.id.rbInfo);
        View list = fragment(detail, PmInfoFragment.class).getView();
        // The new report shows in the info list as its span from K1+5.0 to K1+12.5.
        waitFor(() -> find(list, "K1+5.0  ~  K1+12.5") != null);
    }

    @Test
    public void constructionLogsAreListedFilteredAndOpenTheirDetail() throws Exception {
        ProjectDetailActivity detail = openProject("");
        reportLog("日志-早班");
        tab(detail, R.id.rbLog);
        View list = fragment(detail, PmLogFragment.class).getView();
        waitFor(() -> find(list, "日志-早班") != null);
        click(list.findViewById(R.id.tvDate));
        // Last January shows no log. The wheels are then confirmed as they open, and a filter on
        // this user brings the one log back.
        pickTime(YEAR - 1, 1);
        waitFor(() -> rows(list) == 0);
        click(list.findViewById(R.id.tvDate));
        pickTime();
        click(list.findViewById(R.id.tvPerson));
        pick(UserManager.getInstance().getUser().getUserName());
        waitFor(() -> rows(list) == 1);
        tapRow(list, "日志-早班");
        PmLogDetailActivity log = next(PmLogDetailActivity.class);
        assertEquals("日志-早班", text(log, R.id.tvName));
        // The detail shows the name and the production record that reportLog posted.
        assertNotNull(find(root(log), "开挖两循环"));
    }

    @Test
    public void dailyLogIsReportedAndListed() throws Exception {
        ProjectDetailActivity detail = openProject("");
        PmLogReportActivity form = report(detail, R.id.btnLogReport, PmLogReportActivity.class);
        // The form fills in a name starting 日志-, which the list is later searched for.
        String name = text(form, R.id.tvName);
        assertTrue(name.startsWith("日志-"));
        click(form, R.id.tvTimeArea);
        // The picked 夜间 must come back as the first listed log's reportInterval.
        pick("夜间");
        fillLog(form, 6);
        click(form, R.id.btnReport);
        waitFor(form::isFinishing);
        assertEquals("施工日志上报成功", toast());
        tab(detail, R.id.rbLog);
        View list = fragment(detail, PmLogFragment.class).getView();
        waitFor(() -> find(list, name) != null);
        assertEquals("夜间", listed("/project/getProjectLogList", "projectLog").get(0).getAsJsonObject()
                .get("reportInterval").getAsString());
    }

    /**
     * Ordered as the log form refuses them; fillLog(form, n) fills the first n with 值0, 值1, and so
     * on.
     */
    private static final int[] LOG_FIELDS = {R.id.etWeather, R.id.etWind, R.id.etMaxTemp, R.id.etMinTemp,
            R.id.etProductionRecord, R.id.etSafetyRecord};

    private static void fillLog(PmLogReportActivity form, int n) {
        for (int i = 0; i < n; i++) type(form, LOG_FIELDS[i], "值" + i);
    }

    @Test
    public void logFormRefusesEachMissingFieldInOrder() throws Exception {
        ProjectDetailActivity detail = openProject("");
        PmLogReportActivity form = report(detail, R.id.btnLogReport, PmLogReportActivity.class);
        String[] refused = {"天气未填", "风力未填", "最高气温未填", "最低气温未填", "生产情况记录未填", "技术安全质量活动记录未填"};
        // Round i fills the first i fields, so the report is refused on field i. For example, i =
        // 2 fills weather and wind and is refused on 最高气温. Nothing reaches the log list.
        for (int i = 0; i < refused.length; i++) {
            fillLog(form, i);
            click(form, R.id.btnReport);
            assertEquals(refused[i], toast());
            assertEquals(0, listed("/project/getProjectLogList", "projectLog").size());
        }
        fillLog(form, 6); // the remark may stay empty
        click(form, R.id.btnReport);
        waitFor(form::isFinishing);
        assertEquals(1, listed("/project/getProjectLogList", "projectLog").size());
    }

    @Test
    public void progressFormRefusesEachMissingFieldInOrder() throws Exception {
        ProjectDetailActivity detail = openProject("");
        PmInfoReportActivity form = progressForm(detail);
        int[] fields = {R.id.etStartMileagePrefix, R.id.etEndMileagePrefix, R.id.tvStartMileage, R.id.etEndMileage};
        String[] values = {"K2", "K2", "100", "108"};
        String[] refused = {"开始里程代号未填", "结束里程代号未填", "开始里程未填", "结束里程未填"};
        // Each click is refused on the first empty field, which is typed next; after four rounds
        // the span is K2+100 to K2+108.
        for (int i = 0; i < fields.length; i++) {
            click(form, R.id.btnReport);
            assertEquals(refused[i], toast());
            type(form, fields[i], values[i]);
        }
        click(form, R.id.btnReport);
        assertEquals("未选择围岩类别", toast());
        click(form, R.id.tvRockType);
        pick("Ⅰ级"); // the first entry can be chosen first
        click(form, R.id.btnReport);
        assertEquals("请选择开始时间", toast()); // no last report gives the start
        click(form, R.id.tvStartTime);
        // With a start picked on the wheels, only the planned time is left missing.
        pickTime(YEAR - 1);
        click(form, R.id.btnReport);
        assertEquals("计划用时未填", toast());
        // The refused reports sent nothing, so the info list is still empty.
        assertEquals(0, listed("/project/getProjectInfoList", "projectInfo").size());
        type(form, R.id.tvPlanTime, "6");
        click(form, R.id.btnReport);
        waitFor(() -> "上报成功".equals(toast()));
        // This time's progress is 108 − 100 = 8.
        assertEquals(8.0, listed("/project/getProjectInfoList", "projectInfo").get(0).getAsJsonObject()
                .get("thisTimeProgress").getAsDouble(), 0.001);
    }

    @Test
    public void liveTotalsAddTheProgressOnceToTheLastTotalsOfTheChosenType() throws Exception {
        ProjectDetailActivity detail = openProject("");
        // Type 1 last ended at 5 and type 2 at 3. The form opens on type 1 with a start total of
        // 5.0.
        reportProgress(1, 5);
        reportProgress(2, 3);
        PmInfoReportActivity form = progressForm(detail);
        assertEquals("5.0", text(form, R.id.tvStartTotal));
        // prefix numbers count as kilometres: |1×1000+5 − (2×1000+100)| = 1095
        type(form, R.id.etEndMileagePrefix, "K2");
        type(form, R.id.etEndMileage, "100");
        assertEquals("1095.0", text(form, R.id.etThisProgress));
        // Month total is the last total plus this time: 5 + 1095 = 1100.
        assertEquals("1100.0", text(form, R.id.tvMonthTotal));
        // typing again recomputes from the last report's totals, it does not add twice
        type(form, R.id.etEndMileage, "10");
        // End 10 gives |1005 − 2010| = 1005, and a start total of 5 + 1005 = 1010 rather than 1100
        // + 1005.
        assertEquals("1005.0", text(form, R.id.etThisProgress));
        assertEquals("1010.0", text(form, R.id.tvStartTotal));
        type(form, R.id.etEndMileage, "."); // a mileage still being typed leaves the figures
        assertEquals("1005.0", text(form, R.id.etThisProgress));
        // another type starts from its own last report, the typed end cleared
        click(form, R.id.tvType);
        pick("仰拱");
        assertEquals("3.0", text(form, R.id.tvStartMileage));
        // 仰拱 is the type whose last report ended at 3.0, the type-2 one.
        assertEquals("3.0", text(form, R.id.tvMonthTotal));
        assertEquals("", text(form, R.id.etEndMileage));
        // a type without a report starts from nothing
        click(form, R.id.tvType);
        pick("二衬");
        assertEquals("", text(form, R.id.tvStartMileage));
        assertEquals("", text(form, R.id.tvRockType));
        type(form, R.id.etStartMileagePrefix, "K1");
        type(form, R.id.etEndMileagePrefix, "K1");
        type(form, R.id.tvStartMileage, "0");
        type(form, R.id.etEndMileage, "4");
        // With no earlier totals, the month total is just the span from K1+0 to K1+4.
        assertEquals("4.0", text(form, R.id.tvMonthTotal));
    }
}
