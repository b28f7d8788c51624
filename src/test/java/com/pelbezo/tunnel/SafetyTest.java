/*
 * Robolectric tests of a project's safety tab. They add a tunnel section through the UI, report
 * settlement and gas readings against it, check the warning marks and thresholds, and check that
 * incomplete forms are refused. Each test opens a project and taps through to a screen. It then
 * starts the activity that screen asked for from the recorded intent, and hands any result back by
 * hand. Where the views update asynchronously, the test waits for the text to appear. Some tests
 * also read the stored state straight from the /project endpoints with the user's token. The
 * private helpers wrap the multi-screen sequences the tests repeat.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelbezo.tunnel.activity.ProjectActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.activity.SectionAddActivity;
import com.pelbezo.tunnel.activity.SectionDetailActivity;
import com.pelbezo.tunnel.activity.SectionManageActivity;
import com.pelbezo.tunnel.activity.SmSettleReportActivity;
import com.pelbezo.tunnel.activity.SmGasReportActivity;
import com.pelbezo.tunnel.activity.WarningSetActivity;
import com.pelbezo.tunnel.fragment.MmMonitorFragment;
import com.pelbezo.tunnel.fragment.PmBasicFragment;
import com.pelbezo.tunnel.fragment.SmFragment;
import com.pelbezo.tunnel.fragment.SmGasFragment;
import com.pelbezo.tunnel.fragment.SmSettleFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class SafetyTest extends ProjectSteps {

    @Test
    public void sectionsAreAddedReportedListedAndDeleted() throws Exception {
        ProjectDetailActivity detail = openProject("");
        tab(detail, R.id.rbSafety);
        // The manage link lives inside the settlement fragment's view, so that fragment can only
        // be found after the safety tab is chosen.
        click(fragment(detail, SmSettleFragment.class).getView().findViewById(R.id.tvManage));
        SectionManageActivity manage = next(SectionManageActivity.class);
        click(manage, R.id.tvRight);
        // Robolectric only records the activity the manage screen asked for, so the add form is
        // started from that intent. The same intent later goes to returnResult, which is how the
        // manage screen gets the answer.
        Intent addRequest = nextStarted();
        SectionAddActivity add = start(SectionAddActivity.class, addRequest);
        type(add, R.id.etName, "DK1+100");
        type(add, R.id.etWidth, "12.5");
        type(add, R.id.etUo, "3");
        click(add, R.id.tvType);
        pick("全断面法"); // the first entry of each list
        click(add, R.id.tvRockType);
        pick("Ⅰ级");
        assertEquals("全断面法", text(add, R.id.tvType));
        click(add, R.id.btnSave);
        // The test waits for the form to finish before handing its result to the manage screen.
        // The manage list then shows the new section with the picked excavation type and rock
        // class.
        waitFor(add::isFinishing);
        returnResult(add, manage, addRequest);
        View section = row(root(manage), "DK1+100");
        assertNotNull(find(section, "全断面法"));
        assertNotNull(find(section, "Ⅰ级"));

        // settlement reports for the section: the list follows them without a pull
        SmSettleFragment settle = fragment(detail, SmSettleFragment.class);
        // The first report puts 1.5 at the crown. The other four fields get fixed values that stay
        // the same in the next report.
        reportSettle(detail, "DK1+100", "1.5", "1.2", "1.1", "0.9", "0.8");
        waitFor(() -> find(settle.getView(), "DK1+100") != null);
        // The second report raises the crown to 7.5 and keeps the rest. The crown's accumulated
        // settlement is 7.5 − 1.5 = 6.0. That is at least the first threshold of 5 and below 10,
        // so the row and its crown cell carry the first-level mark. The mid-left field, 1.2 both
        // times, settles 0.0 and has an empty mark.
        reportSettle(detail, "DK1+100", "7.5", "1.2", "1.1", "0.9", "0.8");
        waitFor(() -> find(settle.getView(), "7.5") != null);
        View r = row(settle.getView(), "DK1+100");
        // Each pair is a view id name and the text expected in that view. The ids are resolved by
        // name with getIdentifier, so the table can hold plain strings.
        String[][] cells = {{"tvSubNewTop", "1.5"}, {"tvFirstTop", "1.5"}, {"tvTopSettle", "6.0"}, {"tvTopWarn", "橙色预警"},
                {"tvMiddleLeftSettle", "0.0"}, {"tvMiddleLeftWarn", ""}, {"tvWarning", "橙色预警"}}; // yellow line 5
        // Each assertion's message is the id name, so a failure names the cell that differs.
        for (String[] c : cells)
            assertEquals(c[0], c[1], ((TextView) r.findViewById(r.getResources().getIdentifier(c[0], "id", r.getContext().getPackageName()))).getText().toString());

        // the section is deleted from its detail screen
        click(row(root(manage), "DK1+100").findViewById(R.id.ivRight));
        Intent detailRequest = nextStarted();
        SectionDetailActivity sd = start(SectionDetailActivity.class, detailRequest);
        assertEquals("DK1+100", text(sd, R.id.tvName));
        click(sd, R.id.tvRight);
        waitFor(sd::isFinishing);
        returnResult(sd, manage, detailRequest);
        // Once the detail screen's result comes back, the manage list no longer shows the section.
        waitFor(() -> find(root(manage), "DK1+100") == null);
    }

    /**
     * These are the five settlement inputs. reportSettle fills them by index from its values, so
     * it takes at most five values. The order also matches the order in which an empty form is
     * refused.
     */
    private static final int[] SETTLE_FIELDS = {R.id.etTop, R.id.etMiddleLeft, R.id.etMiddleRight, R.id.etTopLeft, R.id.etTopRight};

    /** Reports these readings of the section, picked from the section list, and comes back to the project */
    private static void reportSettle(ProjectDetailActivity detail, String section, String... values) {
        SmSettleReportActivity report = report(detail, R.id.btnSettleReport, SmSettleReportActivity.class);
        for (int i = 0; i < values.length; i++) type(report, SETTLE_FIELDS[i], values[i]);
        click(report, R.id.tvSection);
        Intent pickRequest = nextStarted();
        // The section picker is the manage screen started with the report's own request. Tapping a
        // row's layout returns that section to the report, which then shows its name.
        SectionManageActivity chooser = start(SectionManageActivity.class, pickRequest);
        click(row(root(chooser), section).findViewById(R.id.layout));
        returnResult(chooser, report, pickRequest);
        assertEquals(section, text(report, R.id.tvSection));
        click(report, R.id.btnSave);
        waitFor(report::isFinishing);
        assertEquals("上报成功", toast());
        // Finishing the report does not resume the project screen under Robolectric. backTo
        // replays that resume so the safety lists update without a pull.
        backTo(detail);
    }

    /** The user comes back to this screen from the one on top of it */
    private static void backTo(Activity a) {
        // This calls Activity's performPause and then performResume by reflection, as happens when
        // a screen on top closes. performResume takes a boolean and a reason string, passed here
        // as false and "back". settle then lets the work this triggers run.
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        settle();
    }

    /**
     * Submits one gas concentration from the project screen and checks the success toast. Unlike
     * reportSettle, it does not resume the project screen, so callers either refresh the list or
     * call backTo themselves.
     */
    private static void reportGas(ProjectDetailActivity detail, String value) {
        SmGasReportActivity gas = report(detail, R.id.btnGasReport, SmGasReportActivity.class);
        type(gas, R.id.etGas, value);
        click(gas, R.id.btnReport);
        waitFor(gas::isFinishing);
        assertEquals("上报成功", toast());
    }

    @Test
    @Config(qualifiers = "h1200dp") // all three rows on screen
    public void gasReadingsOfTheDayAreListedAndMarkedAtTheThresholds() throws Exception {
        ProjectDetailActivity detail = openProject("");
        tab(detail, R.id.rbSafety);
        tab(detail, R.id.rbWaSi);
        SmGasFragment gas = fragment(detail, SmGasFragment.class);
        // default thresholds of a new project: yellow 0.5, red 1
        for (String v : new String[]{"0.3", "0.5", "1.0"}) reportGas(detail, v);
        ((SmartRefreshLayout) gas.getView().findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> find(gas.getView(), "浓度：1.0%") != null);
        // Against yellow 0.5 and red 1, the 0.3 row hides its mark. The 0.5 row reaches yellow
        // exactly, and 1.0 reaches red, so a reading equal to a threshold counts as reaching it.
        TextView below = row(gas.getView(), "浓度：0.3%").findViewById(R.id.tvWarning);
        TextView yellow = row(gas.getView(), "浓度：0.5%").findViewById(R.id.tvWarning);
        TextView red = row(gas.getView(), "浓度：1.0%").findViewById(R.id.tvWarning);
        assertEquals(View.GONE, below.getVisibility());
        assertEquals("橙色预警", yellow.getText().toString());
        assertEquals(View.VISIBLE, yellow.getVisibility());
        assertEquals("红色预警", red.getText().toString());
        // The 1.0 row also shows a change of 0.5, which is its difference from the 0.5 reading
        // just before it.
        assertNotNull(find(row(gas.getView(), "浓度：1.0%"), "变化：0.5%"));
        reportGas(detail, "0.12"); // a row that showed a mark is reused for it
        // Here the reload comes from resuming the project screen, not from a pull.
        backTo(detail);
        waitFor(() -> find(gas.getView(), "浓度：0.12%") != null);
        // The reused row has to hide the mark again rather than keep the one from its earlier
        // reading.
        assertEquals(View.GONE, row(gas.getView(), "浓度：0.12%").findViewById(R.id.tvWarning).getVisibility());
    }

    /**
     * Counts the fragments of the class in the list and, recursively, in each fragment's child
     * manager, so pages nested inside the safety fragment are counted as well.
     */
    private static int copies(List<Fragment> list, Class<?> cls) {
        int n = 0;
        for (Fragment f : list) n += (cls.isInstance(f) ? 1 : 0) + copies(f.getChildFragmentManager().getFragments(), cls);
        return n;
    }

    @Test
    public void theSafetyPagesAreKeptOnceWhenTheProjectScreenIsRecreated() throws Exception {
        companyWithProject("");
        tapRow(root(fromMain("工程管理", ProjectActivity.class)), projectName);
        // The controller is kept so this same activity can be recreated, as on a configuration
        // change.
        ActivityController<ProjectDetailActivity> c = Robolectric.buildActivity(ProjectDetailActivity.class, nextStarted()).setup();
        tab(c.get(), R.id.rbSafety);
        SmartRefreshLayout list = fragment(c.get(), SmSettleFragment.class).getView().findViewById(R.id.refresh);
        waitFor(() -> !list.isRefreshing()); // its answer comes before the screen goes
        // recreate destroys the activity and rebuilds it, and the fragment manager restores its
        // fragments. Each page class must then occur exactly once in the whole tree.
        c.recreate();
        settle();
        ProjectDetailActivity detail = c.get();
        for (Class<?> cls : new Class<?>[]{SmFragment.class, SmSettleFragment.class, SmGasFragment.class, MmMonitorFragment.class, PmBasicFragment.class})
            assertEquals(cls.getSimpleName(), 1, copies(detail.getSupportFragmentManager().getFragments(), cls));
        // After recreation, switching tabs must still hide the settlement page and show the gas
        // page, so the tabs act on the restored fragments.
        tab(detail, R.id.rbWaSi);
        assertTrue(fragment(detail, SmSettleFragment.class).isHidden());
        assertTrue(fragment(detail, SmGasFragment.class).isVisible());
    }

    /**
     * Opens the threshold screen from a safety page's setting link. It returns once the
     * first-level field holds text, which is when the stored values have loaded.
     */
    private static WarningSetActivity thresholds(Fragment from) {
        click(from.getView().findViewById(R.id.tvSetting));
        WarningSetActivity set = next(WarningSetActivity.class);
        waitFor(() -> !text(set, R.id.etLev1).isEmpty());
        return set;
    }

    @Test
    public void thresholdsShowTheLastValuesAndSaveNewOnes() throws Exception {
        ProjectDetailActivity detail = openProject("");
        tab(detail, R.id.rbSafety);
        SmSettleFragment settle = fragment(detail, SmSettleFragment.class);
        WarningSetActivity set = thresholds(settle);
        assertEquals("沉降累计预警阈值 (mm)", text(set, R.id.tvName));
        // A new project shows 5.0 and 10.0 as its settlement thresholds.
        assertEquals("5.0", text(set, R.id.etLev1));
        assertEquals("10.0", text(set, R.id.etLev2));
        type(set, R.id.etLev1, "9.5"); // compared as numbers: 9.5 < 10
        // The "10" typed here is shown back as "10.0" on reopening.
        type(set, R.id.etLev2, "10");
        click(set, R.id.btnSave);
        waitFor(set::isFinishing);
        assertEquals("保存成功", toast());
        WarningSetActivity again = thresholds(settle);
        assertEquals("9.5", text(again, R.id.etLev1));
        assertEquals("10.0", text(again, R.id.etLev2));
        tab(detail, R.id.rbWaSi);
        // The gas page has its own pair of thresholds, which the settlement save leaves unchanged.
        WarningSetActivity gas = thresholds(fragment(detail, SmGasFragment.class));
        assertEquals("瓦斯浓度预警阈值 (%)", text(gas, R.id.tvName));
        assertEquals("0.5", text(gas, R.id.etLev1));
        assertEquals("1.0", text(gas, R.id.etLev2));
    }

    @Test
    public void invalidThresholdsAreRefusedAndNothingIsSaved() throws Exception {
        ProjectDetailActivity detail = openProject("");
        tab(detail, R.id.rbSafety);
        WarningSetActivity set = thresholds(fragment(detail, SmSettleFragment.class));
        // Each case gives the first-level text, the second-level text and the expected refusal.
        // Equal levels (6 and 6) are refused like a reversed pair, so the second must be strictly
        // greater. A lone "." fails as a number.
        String[][] cases = {{"", "12", "一级预警阈值未填"}, {"6", "", "二级预警阈值未填"},
                {"6", "6", "二级预警阈值必须大于一级预警阈值"}, {"12", "6", "二级预警阈值必须大于一级预警阈值"}, {".", "12", "预警阈值格式错误"}};
        for (String[] c : cases) {
            type(set, R.id.etLev1, c[0]);
            type(set, R.id.etLev2, c[1]);
            click(set, R.id.btnSave);
            assertEquals(c[2], toast());
            // A refused save keeps the screen open, so the next case reuses it.
            assertTrue(!set.isFinishing());
        }
        settle();
        // With type=1 the server returns the settlement pair. It must still be the default 5 and
        // 10 after all the refused saves.
        JsonObject w = call(token(), "/project/getWarning?type=1&projectId=" + projectId, null).getAsJsonObject("result");
        assertEquals(5, w.get("yellow").getAsDouble(), 0);
        assertEquals(10, w.get("red").getAsDouble(), 0);
    }

    @Test
    public void reportFormsRefuseEachMissingFieldInOrder() throws Exception {
        ProjectDetailActivity detail = openProject("");
        SmSettleReportActivity settle = report(detail, R.id.btnSettleReport, SmSettleReportActivity.class);
        String[] refusals = {"上导拱顶未填", "中导左幅未填", "中导右幅未填", "上导左拱腰未填", "上导右拱腰未填", "断面里程未选"};
        // The loop runs one past the five fields. Each save is refused for the first empty field,
        // which is then filled with "1". The sixth save, with every reading filled, is refused
        // because no section was picked.
        for (int i = 0; i <= SETTLE_FIELDS.length; i++) {
            click(settle, R.id.btnSave);
            assertEquals(refusals[i], toast());
            if (i < SETTLE_FIELDS.length) type(settle, SETTLE_FIELDS[i], "1");
        }
        SectionAddActivity add = start(SectionAddActivity.class);
        // Each step holds the expected refusal, then the field and the text that clears it. The
        // order shows the rock class is checked before the uo value. The last step fills nothing.
        Object[][] steps = {{"断面里程未填", R.id.etName, "K1"}, {"断面宽度未填", R.id.etWidth, "10"},
                {"围岩类别未选", R.id.tvRockType, "Ⅱ级"}, {"断面uo值未填", R.id.etUo, "2"}, {"开挖类型未选", 0, null}};
        for (Object[] s : steps) {
            click(add, R.id.btnSave);
            assertEquals(s[0], toast());
            if (s[2] != null) type(add, (Integer) s[1], (String) s[2]);
        }
        SmGasReportActivity gas = report(detail, R.id.btnGasReport, SmGasReportActivity.class);
        click(gas, R.id.btnReport);
        assertEquals("瓦斯浓度值未填", toast());
        settle();
        // None of the three forms closed after their refusals.
        assertTrue(!settle.isFinishing() && !add.isFinishing() && !gas.isFinishing());
        // On the server, the project still has no sections and no gas readings.
        assertEquals(0, call(token(), "/project/getSection?projectId=" + projectId, null).getAsJsonArray("result").size());
        assertEquals(0, call(token(), "/project/getProjectGasList?pageIndex=1&projectId=" + projectId, null)
                .getAsJsonArray("result").size());
    }
}
