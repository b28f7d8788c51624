package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.activity.ProjectActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.activity.ProjectNewActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps shared by the tests of the project screens: a new user with a company, a project organisation
 * and a project (made on the stand-in), reaching the project screens through the main and project lists.
 */
public abstract class ProjectSteps extends AppTest {
    protected static MainActivity main;
    protected static String companyName, projectName;
    protected static long orgId, projectId;

    /** Logs a new user in and makes a company (named {@link #companyName}) on the stand-in; returns its id */
    protected static long company() throws Exception {
        main = login(newMobile());
        companyName = "公司" + System.nanoTime();
        return org(token(), companyName, 1, 0);
    }

    /** {@link #company()} with a project organisation ({@link #orgId}) and a project of these JSON fields */
    protected static void companyWithProject(String extra) throws Exception {
        long c = company();
        projectName = "工程" + c;
        orgId = org(token(), "项目部" + c, 4, c);
        projectId = project(token(), orgId, projectName, extra);
    }

    /** The user pulls the main screen to see the new company, then opens this function of it */
    protected static <T extends Activity> T fromMain(String function, Class<T> cls) {
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        waitFor(() -> OrgManager.getInstance().getOrg() != null && companyName.equals(OrgManager.getInstance().getOrg().getName()));
        tapRow(root(main), function);
        return next(cls);
    }

    /** {@link #companyWithProject}, then the project opened from the project list */
    protected static ProjectDetailActivity openProject(String extra) throws Exception {
        companyWithProject(extra);
        return open(fromMain("工程管理", ProjectActivity.class), projectName);
    }

    protected static ProjectDetailActivity open(ProjectActivity list, String name) {
        tapRow(root(list), name);
        return next(ProjectDetailActivity.class);
    }

    /** Opens a report form from the project screen's report button */
    protected static <T extends Activity> T report(ProjectDetailActivity detail, int button, Class<T> cls) {
        click(detail, R.id.btnReport);
        click(dialog().findViewById(button));
        return next(cls);
    }

    /** Sets the first wheels of the TimeSelector on top (year, month, day, ...) and confirms */
    protected static void pickTime(int... values) {
        Dialog d = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        click(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    /** Hands the finished screen's result to the screen that asked for it, as the system does */
    protected static void returnResult(Activity from, Activity to, Intent request) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** The fragment of this class anywhere in the activity's fragment tree */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) return cls.cast(f);
            T t = find(f.getChildFragmentManager().getFragments(), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** Fills the new-project form below 项目名称, each field once the create button names it as the first missing one */
    protected static void fillProjectForm(ProjectNewActivity form) {
        String[][] steps = {{"工程地址未填！", "address"}, {"未完成量未填！", "work"}, {"未选开始时间", "start"},
                {"未选竣工时间", "end"}, {"计量单位不能为空", "unit"}, {"工程类型不能为空", "type"}, {"项目负责人不能为空", "manager"}};
        for (String[] step : steps) {
            click(form, R.id.btnCreate);
            assertEquals(step[0], toast());
            switch (step[1]) {
                case "address": type(form, R.id.etAddress, "贵州省遵义市"); break;
                case "work": type(form, R.id.etTotalWork, "3200"); break;
                case "start": click(form, R.id.tvStartTime); pickTime(); break;
                case "end": click(form, R.id.tvEndTime); pickTime(YEAR + 2); break;
                case "unit": click(form, R.id.tvUnit); pick("米(m)"); break;
                case "type": click(form, R.id.tvProType); pick("公路隧道"); break;
                default: type(form, R.id.etManager, "李工");
            }
        }
    }

    /** Taps the row with this text in the list dialog on top, once it shows */
    protected static void pick(String text) {
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), text) != null);
        tapRow(dialog().getWindow().getDecorView(), text);
    }

    /** Taps a tab (radio button: it has no click listener of its own, so performClick gives false) */
    protected static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> ((android.widget.Checkable) a.findViewById(id)).isChecked());
    }

}
