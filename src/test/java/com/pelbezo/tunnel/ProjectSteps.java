package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.activity.ProjectActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Steps shared by the safety, monitor and data tests: a new user with a company, a project organisation
 * and a project (made on the stand-in), reaching the project screens through the main and project lists.
 */
public abstract class ProjectSteps extends AppTest {
    protected static String token, companyName, projectName;
    protected static long projectId;

    /** Logs a new user in and makes a company with a project organisation and a project; the main screen shows it */
    protected static MainActivity companyWithProject() throws Exception {
        MainActivity main = login(newMobile());
        token = UserManager.getInstance().getUser().getToken();
        String n = "隧道" + System.nanoTime();
        companyName = "公司" + n;
        long company = call(token, "/account/createCompany", "{\"name\":\"" + companyName + "\"}")
                .getAsJsonObject("result").get("id").getAsLong();
        long org = call(token, "/team/editOrganization", "{\"name\":\"项目部" + n + "\",\"type\":4,\"parentId\":"
                + company + "}").get("result").getAsLong();
        projectName = "工程" + n;
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        projectId = call(token, "/project/newProject", "{\"organizationId\":" + org + ",\"name\":\"" + projectName
                + "\",\"startTime\":" + (now - 30 * day) + ",\"completeTime\":" + (now + 300 * day) + "}")
                .get("result").getAsLong();
        // the user pulls the main screen to see the new company, then opens 工程管理
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitFor(() -> OrgManager.getInstance().getOrg() != null
                && OrgManager.getInstance().getOrg().getName().equals(companyName));
        return main;
    }

    /** {@link #companyWithProject()}, then the project opened from the project list */
    protected static ProjectDetailActivity openProject() throws Exception {
        tapRow(root(companyWithProject()), "工程管理");
        ProjectActivity list = next(ProjectActivity.class);
        waitFor(() -> find(list.getWindow().getDecorView(), projectName) != null);
        tapRow(list.getWindow().getDecorView(), projectName);
        return next(ProjectDetailActivity.class);
    }

    /** Starts the activity the app asked for, checking its class */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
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

    private static <T extends Fragment> T find(java.util.List<Fragment> list, Class<T> cls) {
        for (Fragment f : list) {
            if (cls.isInstance(f)) return cls.cast(f);
            T t = find(f.getChildFragmentManager().getFragments(), cls);
            if (t != null) return t;
        }
        return null;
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
