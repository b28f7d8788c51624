/*
 * Drives the project screens end to end for a newly made user and company. Each test first builds
 * organisations, projects, plans and progress reports through direct calls with the user's token.
 * It then walks the screens by taps and wheel picks, and checks what they show against those
 * records or against what the calls list back. The static helpers post or read the calls a test
 * needs, and pull reloads a fragment before its figures are read. The helpers read the static
 * state that ProjectSteps sets (projectId, orgId, companyName), so each test starts with company()
 * or openProject().
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelbezo.tunnel.activity.PlanActivity;
import com.pelbezo.tunnel.activity.PlanEditActivity;
import com.pelbezo.tunnel.activity.ProjectActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.activity.ProjectNewActivity;
import com.pelbezo.tunnel.adpater.PlanAdapter;
import com.pelbezo.tunnel.fragment.PmBasicFragment;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.proj.Plan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

public class ProjectTest extends ProjectSteps {
    /**
     * Taken once when the class loads, so the day index, month length and month index the plan
     * tests expect all come from this one date.
     */
    static final LocalDate TODAY = LocalDate.now();

    /**
     * json is the rest of the fields with no braces, spliced in after projectId; for example
     * "\"plan\":3000" gives {"projectId":…,"plan":3000}. The success flag is asserted, so a
     * refused plan fails the test here rather than at a later screen check.
     */
    static void savePlan(String json) throws Exception {
        assertTrue(call(token(), "/project/savePlan", "{\"projectId\":" + projectId + "," + json + "}").get("success").getAsBoolean());
    }

    /**
     * Mileage always runs from K1+0 to K1+progress and thisTimeProgress equals progress, so
     * progress 30 is a 30 m step. endTime is one hour (3600000 ms) before now. Unlike savePlan,
     * the response is not checked.
     */
    static void reportProgress(int type, double progress) throws Exception {
        call(token(), "/project/reportProgress", "{\"projectId\":" + projectId + ",\"type\":" + type + ",\"reportTime\":"
                + System.currentTimeMillis() + ",\"reportProgressStr\":{\"endTime\":" + (System.currentTimeMillis() - 3600000) + ",\"startMileagePrefix\":\"K1\",\"endMileagePrefix\":\"K1\","
                + "\"startMileage\":0,\"endMileage\":" + progress + ",\"thisTimeProgress\":" + progress + ",\"rockType\":3}}");
    }

    /**
     * Passes the same current instant as both month and year. Tests compare the screens against
     * its dayPlan and yearPlan.
     */
    static JsonObject figures() throws Exception {
        long now = System.currentTimeMillis();
        return call(token(), "/project/getProjectPlan?projectId=" + projectId + "&monthTime=" + now + "&yearTime=" + now, null)
                .getAsJsonObject("result");
    }

    /**
     * Needs the fragment's view to exist already. The refresh starts first, and settle then lets
     * the reload finish before anything is read.
     */
    static void pull(Fragment f) {
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refresh)).autoRefresh();
        settle();
    }

    @Test
    public void projectListFiltersBySubOrganisationAndARowOpensTheProject() throws Exception {
        // 主洞 sits under a project organisation directly below the company, and 支洞 under one below
        // sub. Filtering by sub must therefore hide 主洞 and keep 支洞.
        long c = company();
        project(token(), org(token(), "一工区" + c, 4, c), "主洞" + c, "");
        long sub = org(token(), "二公司" + c, 2, c);
        project(token(), org(token(), "二工区" + c, 4, sub), "支洞" + c, "");
        ProjectActivity list = fromMain("工程管理", ProjectActivity.class);
        // Both rows must show before filtering; otherwise the later wait for 主洞 to vanish could
        // pass on a list that never loaded.
        waitFor(() -> find(root(list), "支洞" + c) != null && find(root(list), "主洞" + c) != null);

        // The title opens the organisation picker, and the pick becomes the title.
        click(list, R.id.tvTitle);
        pick("二公司" + c);
        waitFor(() -> find(root(list), "主洞" + c) == null);
        assertNotNull(find(root(list), "支洞" + c));
        assertEquals("二公司" + c, text(list, R.id.tvTitle));

        // Opening a row makes it ProjectManager's current project and titles the detail screen
        // with it.
        ProjectDetailActivity detail = open(list, "支洞" + c);
        assertEquals("支洞" + c, ProjectManager.getInstance().getProject().getName());
        assertEquals("支洞" + c, text(detail, R.id.tvTitle));

        // the last of three picked, the second deleted: the shorter list still opens and picks
        org(token(), "三公司" + c, 2, c);
        click(list, R.id.tvTitle);
        pick("三公司" + c);
        waitFor(() -> find(root(list), "支洞" + c) == null);
        // The ids go as a JSON array. sub is removed while 三公司 is the current pick, so the picker
        // next opens with fewer entries than when that pick was made.
        call(token(), "/me/deleteStructure", "[" + sub + "]");
        click(list, R.id.tvTitle);
        pick(companyName);
        waitFor(() -> find(root(list), "主洞" + c) != null);
    }

    @Test
    public void newProjectRefusesEachMissingFieldInOrderAndAppearsInTheList() throws Exception {
        // One organisation made with level 4 and one with level 3, both under the company.
        long c = company();
        org(token(), "一工区" + c, 4, c);
        org(token(), "部门" + c, 3, c);
        ProjectActivity list = fromMain("工程管理", ProjectActivity.class);
        click(list, R.id.tvRight);
        ProjectNewActivity form = next(ProjectNewActivity.class);
        assertEquals(companyName, text(form, R.id.tvOrg));
        // With nothing filled, the project name is the first field refused.
        click(form, R.id.btnCreate);
        assertEquals("项目名称未填！", toast());

        // the project organisation is made inline; a name already used is refused
        click(form, R.id.tvLev4Org);
        // Waits for the list to load the existing 一工区 before creating a new entry from its
        // tvNewPro button.
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "一工区" + c) != null);
        click(dialog().findViewById(R.id.tvNewPro));
        // Kept because a refused name leaves this dialog open, and the second name is typed into
        // the same one.
        Dialog named = dialog();
        ((android.widget.TextView) named.findViewById(R.id.etName)).setText("一工区" + c);
        click(named.findViewById(R.id.sure));
        waitFor(() -> ShadowToast.showedToast("该项目已存在，无法重名"));
        ((android.widget.TextView) named.findViewById(R.id.etName)).setText("二工区" + c);
        click(named.findViewById(R.id.sure));
        // An accepted name is created and picked at once, so it fills tvLev4Org.
        waitFor(() -> text(form, R.id.tvLev4Org).equals("二工区" + c));
        // reopening 所属单位 drops the picked project organisation, so it is asked for again
        click(form, R.id.tvOrg);
        // ivClose dismisses the list without a pick.
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "团队列表") != null);
        click(dialog().findViewById(R.id.ivClose));
        click(form, R.id.btnCreate);
        assertEquals("项目名称未填！", toast());
        // one made under a department with none yet (a shorter list than the last pick's) is picked
        click(form, R.id.tvOrg);
        pick("部门" + c);
        click(form, R.id.tvLev4Org);
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "项目列表") != null);
        click(dialog().findViewById(R.id.tvNewPro));
        ((android.widget.TextView) dialog().findViewById(R.id.etName)).setText("三工区" + c);
        click(dialog().findViewById(R.id.sure));
        waitFor(() -> text(form, R.id.tvLev4Org).equals("三工区" + c));
        click(form, R.id.tvOrg);
        pick(companyName);
        click(form, R.id.tvLev4Org);
        // Back under the company with 二工区 picked, so the new project lands where the row check
        // below looks for it.
        pick("二工区" + c);

        // Asserts each refusal in turn and ends with every field filled; the end time is two years
        // ahead.
        fillProjectForm(form);
        // a refused end time is not the one sent
        click(form, R.id.tvEndTime);
        pickTime(YEAR - 5);
        // The refusal comes from confirming the wheel itself, before any create is tried.
        assertEquals("竣工时间不能早于开工时间", toast());
        click(form, R.id.btnCreate);
        // A create that succeeds finishes the form, and the list behind it already holds the new
        // row under 二工区 with the manager typed in the form.
        waitFor(form::isFinishing);
        assertEquals("新建工程成功", toast());
        assertNotNull(find(row(root(list), "二工区" + c), "李工"));
        // Listed under the company id; the first entry is the only project made there.
        JsonObject made = call(token(), "/project/getProjectList?organizationId=" + c, null)
                .getAsJsonObject("result").getAsJsonArray("projects").get(0).getAsJsonObject();
        // An end later than now shows that the end two years ahead was kept, not the refused one
        // five years back.
        assertTrue(made.get("completeTime").getAsLong() > System.currentTimeMillis());
    }

    @Test
    public void figuresShowMonthYearAndTotalPlanAgainstDoneForThePickedPeriod() throws Exception {
        // incomplete and completed are stored on the project itself, and the total figures below
        // are expected to use them.
        ProjectDetailActivity detail = openProject(",\"incomplete\":5000,\"completed\":1000");
        long now = System.currentTimeMillis();
        // A month plan of 300 (only rockType2 is non-zero), a year plan of 3000 this year, and one
        // of 2000 in June of last year.
        savePlan("\"name\":\"月计划\",\"startTime\":" + now + ",\"rockType2\":300,\"rockType3\":0,\"rockType4\":0,\"rockType5\":0");
        savePlan("\"name\":\"年计划\",\"startTime\":" + now + ",\"plan\":3000");
        savePlan("\"name\":\"年计划\",\"startTime\":" + millis(LocalDate.of(YEAR - 1, 6, 1)) + ",\"plan\":2000");
        // 30 done against the month plan of 300 gives 30/300 = 10.0%.
        reportProgress(1, 30);
        PmBasicFragment basic = fragment(detail, PmBasicFragment.class);
        View v = basic.getView();
        pull(basic);
        waitFor(() -> "30.0".equals(text(detail, R.id.tvDone)));
        assertEquals("300.0", text(detail, R.id.tvPlan));
        assertEquals("10.0%", text(detail, R.id.tvPercent));

        tab(detail, R.id.rbYear);
        assertEquals("3000.0", text(detail, R.id.tvPlan));
        // The same 30 against the year plan gives 30/3000 = 1.0%.
        assertEquals("1.0%", text(detail, R.id.tvPercent));
        tab(detail, R.id.rbTotal);
        // The expected values fit plan 5000 + 1000 = 6000 and done 1000 + 30 = 1030, with
        // 1030/6000 = 0.17166… rounded to 17.17%.
        assertEquals("6000.0", text(detail, R.id.tvPlan));
        assertEquals("1030.0", text(detail, R.id.tvDone));
        assertEquals("17.17%", text(detail, R.id.tvPercent));

        // the period picker: last year's plan, nothing done then
        tab(detail, R.id.rbYear);
        // Only the first wheel is set, to last year, so the year figures reload for a year holding
        // the 2000 plan and no reports.
        click(v.findViewById(R.id.tvTime));
        pickTime(YEAR - 1);
        waitFor(() -> "2000.0".equals(text(detail, R.id.tvPlan)));
        assertEquals(String.valueOf(YEAR - 1), text(detail, R.id.tvTime));
        assertEquals("0.0", text(detail, R.id.tvDone));
    }

    @Test
    public void figuresWithoutAMonthPlanOrDayPlanStillShowTheYearPlan() throws Exception {
        ProjectDetailActivity detail = openProject("");
        PmBasicFragment basic = fragment(detail, PmBasicFragment.class);
        View v = basic.getView();
        // no plan at all: the day plan is 0, a saved year plan still shows with its percentage
        savePlan("\"name\":\"年计划\",\"startTime\":" + System.currentTimeMillis() + ",\"plan\":1200");
        // 12 against the 1200 year plan is the 1.0% below. The day plan reads 0.0 because no month
        // plan exists yet.
        reportProgress(1, 12);
        pull(basic);
        waitFor(() -> "12.0".equals(text(detail, R.id.tvTodayDone)));
        assertEquals("0.0", text(detail, R.id.tvTodayPlan));
        tab(detail, R.id.rbYear);
        assertEquals("1200.0", text(detail, R.id.tvPlan));
        assertEquals("1.0%", text(detail, R.id.tvPercent));
        // a year without a plan shows its own zero plan, not the last one
        click(v.findViewById(R.id.tvTime));
        pickTime(YEAR - 1);
        waitFor(() -> "0.0".equals(text(detail, R.id.tvPlan)));
        assertEquals("0.0%", text(detail, R.id.tvPercent));

        // a day plan from this month's plan, but a month picked that has none: no crash, plan 0
        savePlan("\"name\":\"月计划\",\"startTime\":" + System.currentTimeMillis() + ",\"rockType2\":310");
        // Month tab, then a pull, so the 310 of rockType2 shows as the whole month plan.
        tab(detail, R.id.rbMonth);
        pull(basic);
        waitFor(() -> "310.0".equals(text(detail, R.id.tvPlan)));
        click(v.findViewById(R.id.tvTime));
        // Two wheels set: last year and this month, a month with no plan. The label takes the form
        // %d.%02d, so month 5 shows as .05.
        pickTime(YEAR - 1, TODAY.getMonthValue());
        waitFor(() -> "0.0".equals(text(detail, R.id.tvPlan)));
        assertEquals("0.0", text(detail, R.id.tvDone));
        assertEquals(String.format("%d.%02d", YEAR - 1, TODAY.getMonthValue()), text(detail, R.id.tvTime));
    }

    @Test
    public void productionPlanShowsMonthYearAndTotalFigures() throws Exception {
        ProjectDetailActivity detail = openProject("");
        savePlan("\"name\":\"月计划\",\"startTime\":" + System.currentTimeMillis() + ",\"rockType2\":300");
        reportProgress(1, 30);
        // Opens the production plan list with one row per day of this month.
        click(detail.findViewById(R.id.layoutMonth));
        PlanActivity plan = next(PlanActivity.class);
        PlanAdapter adapter = (PlanAdapter) ((RecyclerView) plan.findViewById(R.id.recycler)).getAdapter();
        waitFor(() -> adapter.getData().size() == TODAY.lengthOfMonth());
        // Rows start at the 1st, so the 15th is at index 14.
        Plan today = adapter.getData().get(TODAY.getDayOfMonth() - 1);
        assertEquals(30.0, today.getCompletion(), 0.001);
        // The expected day plan is read from the call's dayPlan, not fixed here.
        assertEquals(figures().get("dayPlan").getAsDouble(), today.getPlan(), 0.001);
        assertNotNull(find(root(plan), "1日"));

        tab(plan, R.id.rbYear);
        assertEquals(12, adapter.getData().size());
        // Year tab: one row per month, this month at monthValue − 1, with plan 300 and 30 done.
        Plan month = adapter.getData().get(TODAY.getMonthValue() - 1);
        assertEquals(300.0, month.getPlan(), 0.001);
        assertEquals(30.0, month.getCompletion(), 0.001);
        assertNotNull(find(root(plan), "1月"));

        tab(plan, R.id.rbTotal);
        // Three rows; the one at index 1 carries the 30 done, and a label with this year and 年 is
        // shown.
        assertEquals(3, adapter.getData().size());
        assertEquals(30.0, adapter.getData().get(1).getCompletion(), 0.001);
        assertNotNull(find(root(plan), YEAR + "年"));
    }

    @Test
    public void planEditChangesTheDeadlineAndSavesAPlanThatTheFiguresShow() throws Exception {
        ProjectDetailActivity detail = openProject("");
        PmBasicFragment basic = fragment(detail, PmBasicFragment.class);
        click(basic.getView().findViewById(R.id.tvPlanEdit));
        PlanEditActivity edit = next(PlanEditActivity.class);

        // tvRight opens the deadline dialog. Its year is set on the wheels, and btnSure saves it.
        click(edit, R.id.tvRight);
        Dialog deadline = dialog();
        click(deadline.findViewById(R.id.tvTime));
        pickTime(YEAR + 3);
        click(deadline.findViewById(R.id.btnSure));
        // Only a year is picked; the deadline shown and stored is 31 December of that year.
        String end = (YEAR + 3) + ".12.31";
        waitFor(() -> text(edit, R.id.tvTime).endsWith(end));
        JsonObject listed = call(token(), "/project/getProjectList?organizationId=" + orgId, null)
                .getAsJsonObject("result").getAsJsonArray("projects").get(0).getAsJsonObject();
        // The stored completeTime equals millis of that date.
        assertEquals(millis(LocalDate.of(YEAR + 3, 12, 31)), listed.get("completeTime").getAsLong());

        type(edit, R.id.etPlanType2, "12");
        type(edit, R.id.etPlanType2, "."); // an amount still being typed leaves the total
        // 12 in the rockType2 field alone makes the total 12.0.
        assertEquals("12.0", text(edit, R.id.tvPlanTotal));
        // The rest is a year plan: type 开挖, a start confirmed as the wheels open, an end of 31
        // December this year, and 1200.
        tab(edit, R.id.rbYear);
        click(edit, R.id.tvType);
        pick("开挖"); // the data type leaves the plan a year plan
        click(edit, R.id.tvStartTime);
        pickTime();
        click(edit, R.id.tvEndTime);
        pickTime(YEAR, 12, 31);
        type(edit, R.id.etPlan, "1200");
        String token = token();
        // The real token is kept so that it can be restored after the failed save.
        UserManager.getInstance().getUser().setToken("refused");
        click(edit, R.id.btnStore);
        waitFor(() -> String.valueOf(toast()).contains("保存失败"));
        assertFalse(edit.isFinishing()); // a refused save keeps the plan on screen
        UserManager.getInstance().getUser().setToken(token);
        click(edit, R.id.btnStore);
        // After the editor closes, the call is polled until yearPlan reads 1200, so the screen is
        // checked only once the plan is stored.
        waitFor(edit::isFinishing);
        waitFor(() -> {
            // figures() declares Exception, so any failure is rethrown unchecked inside the
            // condition.
            try {
                return figures().get("yearPlan").getAsDouble() == 1200;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Pulled before switching to the year tab so that the saved 1200 shows.
        pull(basic);
        tab(detail, R.id.rbYear);
        waitFor(() -> "1200.0".equals(text(detail, R.id.tvPlan)));
        // No dialog is left over from the pickers or the refused save.
        assertNull(dialog());

        // a total plan is saved from its own tab: it starts where the project starts
        click(basic.getView().findViewById(R.id.tvPlanEdit));
        PlanEditActivity total = next(PlanEditActivity.class);
        // No start time is picked on this tab, and the save still goes through.
        tab(total, R.id.rbTotal);
        click(total, R.id.tvType);
        pick("开挖");
        click(total, R.id.tvEndTime);
        pickTime(YEAR, 12, 31);
        type(total, R.id.etPlan, "5000");
        click(total, R.id.btnStore);
        waitFor(total::isFinishing);
        // Lets the finish complete before the pull, after which the total tab shows 5000.
        settle();
        pull(basic);
        tab(detail, R.id.rbTotal);
        waitFor(() -> "5000.0".equals(text(detail, R.id.tvPlan)));
    }

    @Test
    public void projectListPagesByTenAndAShortPageEndsIt() throws Exception {
        long c = company(), org = org(token(), "项目部" + c, 4, c);
        // Twelve projects make one full page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) project(token(), org, "分部" + i + "-" + org, "");
        ProjectActivity list = fromMain("工程管理", ProjectActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        List<?> rows = ((com.pelbezo.tunnel.adpater.ProjectListAdapter) rv.getAdapter()).getData();
        // The first load alone gives ten rows.
        waitFor(() -> rows.size() == 10);
        refusedPageLoadsAgain(rv, 12);
        // page 2 had two: the list has ended, so more projects on the server load no page 3
        for (int i = 13; i <= 22; i++) project(token(), org, "分部" + i + "-" + org, "");
        // Position 11 is the last of the 12 rows; scrolling there would request page 3 if the list
        // had not ended.
        rv.scrollToPosition(11);
        settle();
        assertEquals(12, ((com.pelbezo.tunnel.adpater.ProjectListAdapter) rv.getAdapter()).getData().size());
    }
}
