/*
 * Robolectric tests of the company and project organisation screens and of member management. They
 * create, rename and delete organisation units, add members by hand or from the address book, and
 * change roles. They also check the refusals for visitors, leaders and bad input. Setup data is
 * made with server calls such as org, addUser and project. Screens are then reached by tapping
 * from the main screen's company structure and starting each requested activity from its recorded
 * intent. The nested Contacts provider serves a fixed address book from static rows for the
 * contacts screen to read. Outcomes are checked on screen and through the /me and /team endpoints.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbezo.tunnel.activity.ContactsActivity;
import com.pelbezo.tunnel.activity.MainActivity;
import com.pelbezo.tunnel.activity.MyProjectActivity;
import com.pelbezo.tunnel.activity.MyTeamActivity;
import com.pelbezo.tunnel.activity.OrgProActivity;
import com.pelbezo.tunnel.activity.ProjectNewActivity;
import com.pelbezo.tunnel.activity.TeamManageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that every member row of a list is laid out */
@Config(qualifiers = "w360dp-h1600dp")
public class TeamTest extends ProjectSteps {

    /** The phone's address book: {id, name, number} rows served for ContactsContract */
    public static class Contacts extends ContentProvider {
        /**
         * Each row is {id, display name, phone}. The field is static and shared across tests, so a
         * test sets it before registering the provider.
         */
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] p, String selection, String[] a, String s) {
            // Phone queries are told apart from contact queries by their URI prefix. A phone query
            // gets contact_id and data1 columns, and only rows whose selection is exactly
            // "contact_id=" plus the id. A contact query gets _id and display_name for every row.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor c = new MatrixCursor(phones ? new String[]{"contact_id", "data1"} : new String[]{"_id", "display_name"});
            for (String[] r : rows) {
                if (!phones) c.addRow(new Object[]{r[0], r[1]});
                else if (selection.equals("contact_id=" + r[0])) c.addRow(new Object[]{r[0], r[2]});
            }
            return c;
        }

        /**
         * The tests only query, so the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sets the dialog field's text directly, without key events.
     */
    private static void fill(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Taps the row's name in an organisation list and starts the screen it opens */
    private static <T extends Activity> T drill(Activity list, String name, Class<T> cls) {
        click(row(root(list), name).findViewById(R.id.tvName));
        return next(cls);
    }

    /** Expands a member row and taps one of its actions */
    private static void member(Activity a, String name, int action) {
        View r = row(root(a), name);
        // Tapping the row's item layout expands it, which has to happen before its action views
        // can be tapped.
        click(r.findViewById(R.id.layoutItem));
        click(r.findViewById(action));
    }

    /**
     * Taps the company structure entry on the main screen and starts the MyTeamActivity it asked
     * for.
     */
    private static MyTeamActivity structure(MainActivity main) {
        tapRow(root(main), "公司架构");
        return start(MyTeamActivity.class, nextStarted());
    }

    /** Company and project organisation made for the logged-in user; opens it from the company structure */
    private static OrgProActivity orgPro(MainActivity main, String company, String pro) throws Exception {
        // The inner org call's returned id is the parent of the outer one, and 0 stands for no
        // parent. The project unit therefore sits under the company, and both screens are reached
        // by drilling down in that order.
        org(token(), pro, 4, org(token(), company, 1, 0));
        return drill(drill(structure(main), company, MyTeamActivity.class), pro, OrgProActivity.class);
    }

    /** 人员管理 of a new company, reached through its management popup */
    private static TeamManageActivity teamManage(String company) throws Exception {
        MainActivity main = login(newMobile());
        org(token(), company, 1, 0);
        MyTeamActivity team = drill(structure(main), company, MyTeamActivity.class);
        click(team, R.id.ivRight);
        click(dialog().findViewById(R.id.tvPersonManage));
        Intent intent = nextStarted();
        // The person-management entry starts TeamManageActivity with type 1 in its intent.
        assertEquals(1, intent.getIntExtra("type", 0));
        return start(TeamManageActivity.class, intent);
    }

    private static void addByHand(Dialog d, String name, String phone) {
        fill(d, R.id.etName, name);
        fill(d, R.id.etPhone, phone);
        click(d.findViewById(R.id.btnSure));
    }

    @Test
    public void companyStructureCreatesDrillsRenamesAndDeletes() throws Exception {
        // The tail of a new mobile number makes the names unique, so runs against the same server
        // don't clash.
        String n = newMobile().substring(5);
        MyTeamActivity top = structure(login(newMobile()));
        click(top, R.id.ivRight);
        // At the top level the add-project entry is hidden, so only a company can be added there.
        assertEquals(View.GONE, dialog().findViewById(R.id.tvAddPro).getVisibility());
        click(dialog().findViewById(R.id.tvAddCompany));
        fill(dialog(), R.id.etName, "公司" + n);
        click(dialog().findViewById(R.id.sure));
        MyTeamActivity company = drill(top, "公司" + n, MyTeamActivity.class);
        int[] entries = {R.id.tvAddChildCompany, R.id.tvAddDep, R.id.tvAddPro};
        String[] names = {"子公司" + n, "部门" + n, "项目" + n};
        // Inside a company, the popup's three entries add a child company, a department and a
        // project. The row lookup after each save confirms the new row appears.
        for (int i = 0; i < 3; i++) {
            click(company, R.id.ivRight);
            click(dialog().findViewById(entries[i]));
            Dialog d = dialog();
            fill(d, R.id.etName, names[i]);
            click(d.findViewById(R.id.sure));
            row(root(company), names[i]);
        }
        // The rows are grouped under these section headers.
        for (String header : new String[]{"子公司", "项目部", "项目"}) assertNotNull(find(root(company), header));

        click(row(root(company), "部门" + n).findViewById(R.id.btnEdit));
        Dialog edit = dialog();
        assertEquals("部门" + n, ((TextView) edit.findViewById(R.id.etName)).getText().toString());
        fill(edit, R.id.etName, "工程部" + n);
        click(edit.findViewById(R.id.sure));
        row(root(company), "工程部" + n);
        click(row(root(company), "子公司" + n).findViewById(R.id.btnDelete));
        click(dialog().findViewById(R.id.sure));
        waitFor(() -> find(root(company), "子公司" + n) == null);
        // The user's first organisation is the company made above. Its stored units must include
        // the renamed department and the project, and must not include the deleted child company.
        long id = call(token(), "/me/getOrganizations", null).getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsLong();
        String stored = call(token(), "/me/getCompanyProjects?organizationId=" + id, null).get("result").toString();
        assertTrue(stored, stored.contains("工程部" + n) && stored.contains("项目" + n) && !stored.contains("子公司" + n));
    }

    @Test
    public void projectOrganisationShowsItsProjectAndManagesMembers() throws Exception {
        String n = newMobile().substring(5), phone = newMobile();
        OrgProActivity empty = orgPro(login(newMobile()), "公司" + n, "项目" + n);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutProEmpty).getVisibility());
        click(empty, R.id.btnNewPro); // the main screen has no company yet: the form opens on the holding one
        ProjectNewActivity form = next(ProjectNewActivity.class);
        assertEquals("公司" + n, text(form, R.id.tvOrg));
        click(form, R.id.tvLev4Org);
        pick("项目" + n);
        fillProjectForm(form);
        click(form, R.id.btnCreate);
        waitFor(form::isFinishing);

        // Restarting with the original intent reloads the organisation. It now shows the project
        // just made, whose address and person in charge come from fillProjectForm.
        OrgProActivity pro = start(OrgProActivity.class, empty.getIntent());
        waitFor(() -> "贵州省遵义市".equals(text(pro, R.id.tvAddress)));
        assertEquals("项目" + n, text(pro, R.id.tvName));
        assertEquals("李工", text(pro, R.id.tvChargeMen));

        click(pro, R.id.tvAddPerson);
        addByHand(dialog(), "李四" + n, phone);
        // A member added by hand starts with the 访客 role. Choosing 负责人 in the role dialog updates
        // the row.
        assertEquals("访客", ((TextView) row(root(pro), "李四" + n).findViewById(R.id.tvRole)).getText().toString());
        member(pro, "李四" + n, R.id.tvRoleManage);
        click(row(dialog().getWindow().getDecorView(), "负责人"));
        waitFor(() -> "负责人".contentEquals(((TextView) row(root(pro), "李四" + n).findViewById(R.id.tvRole)).getText()));
        member(pro, "李四" + n, R.id.tvEdit);
        Dialog edit = dialog();
        assertEquals(phone, ((TextView) edit.findViewById(R.id.etPhone)).getText().toString());
        fill(edit, R.id.etName, "李四改" + n);
        click(edit.findViewById(R.id.sure));
        row(root(pro), "李四改" + n);
        member(pro, "李四改" + n, R.id.tvDelete);
        click(dialog().findViewById(R.id.sure));
        waitFor(() -> find(root(pro), "李四改" + n) == null);
        // The organisation id comes from the bean extra. The deleted member's phone must be gone
        // from the server's list.
        assertFalse(call(token(), "/team/getOrganizationList?organizationId=" + proId(pro), null).toString().contains(phone));
    }

    private static long proId(OrgProActivity pro) {
        return ((com.pelbezo.tunnel.proj.Org) pro.getIntent().getSerializableExtra("bean")).getId();
    }

    @Test
    public void teamManagementListsAddsChangesRoleEditsAndDeletes() throws Exception {
        String n = newMobile().substring(5), phone = newMobile();
        TeamManageActivity team = teamManage("公司" + n);
        // The creator appears as 管理员 in the company's member list.
        row(root(team), "管理员");
        click(team, R.id.tvRight);
        addByHand(dialog(), "王五" + n, phone);
        member(team, "王五" + n, R.id.tvRoleManage);
        View roles = dialog().getWindow().getDecorView();
        // In company management the role dialog does not offer 负责人, unlike in the project
        // organisation.
        assertNull(find(roles, "负责人"));
        click(row(roles, "普通成员"));
        waitFor(() -> "普通成员".contentEquals(((TextView) row(root(team), "王五" + n).findViewById(R.id.tvRole)).getText()));
        member(team, "王五" + n, R.id.tvEdit);
        fill(dialog(), R.id.etName, "王五改" + n);
        click(dialog().findViewById(R.id.sure));
        row(root(team), "王五改" + n);
        click(team, R.id.tvRight);
        addByHand(dialog(), "赵六" + n, newMobile());
        SmartRefreshLayout refresh = team.findViewById(R.id.refresh);
        // a reload still running would refuse the one that follows the delete
        waitFor(() -> "添加成功".equals(toast()) && !refresh.isRefreshing());
        member(team, "王五改" + n, R.id.tvDelete);
        click(dialog().findViewById(R.id.sure));
        waitFor(() -> find(root(team), "王五改" + n) == null);
        // the expanded row's holder now shows another member: it opens collapsed
        for (String name : new String[]{"管理员", "赵六" + n})
            assertEquals(View.GONE, row(root(team), name).findViewById(R.id.layoutFunction).getVisibility());
    }

    @Test
    public void contactsAreReadOnceGrantedThenTheSelectedAreAdded() throws Exception {
        String n = newMobile().substring(5), a = newMobile(), b = newMobile();
        // The first contact's number is stored with a dash and a space. The row checks below
        // expect the plain digits, so the separators are stripped when the contacts are read.
        Contacts.rows = new String[][]{{"1", "甲" + n, a.substring(0, 3) + "-" + a.substring(3, 7) + " " + a.substring(7)},
                {"2", "乙" + n, b}};
        // Registers the provider under the contacts authority so ContactsActivity's queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TeamManageActivity team = teamManage("公司" + n);
        click(team, R.id.tvRight);
        click(dialog().findViewById(R.id.tvContacts));
        ShadowActivity.IntentForResult forResult = shadowOf(team).getNextStartedActivityForResult();
        ContactsActivity contacts = start(ContactsActivity.class, forResult.intent);
        // The screen asks for the permission with request code 10001 and lists nothing before it
        // is granted.
        assertEquals(10001, shadowOf(contacts).getLastRequestedPermission().requestCode);
        assertNull(find(root(contacts), "甲" + n));

        String[] perms = {Manifest.permission.READ_CONTACTS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Grants the permission in the shadow application and passes the result to the screen,
        // which then reads and lists the contacts.
        contacts.onRequestPermissionsResult(10001, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(find(row(root(contacts), "甲" + n), a));
        click(contacts, R.id.btnAdd);
        assertEquals("未选择任何人员", toast());
        // a pick made before a pull to refresh is dropped with the old list
        click(row(root(contacts), "乙" + n));
        ((SmartRefreshLayout) contacts.findViewById(R.id.refresh)).autoRefresh();
        settle();
        click(row(root(contacts), "甲" + n));
        click(contacts, R.id.btnAdd);
        waitFor(contacts::isFinishing);
        // The screen finishes with result code 1. Handing that to the team screen adds only the
        // contact picked after the refresh.
        assertEquals(1, shadowOf(contacts).getResultCode());
        shadowOf(team).receiveResult(forResult.intent, 1, null);
        assertNotNull(find(row(root(team), "甲" + n), a));
        assertNull(find(root(team), "乙" + n));
    }

    /** Robolectric's usual small screen, so that ten rows fill it and the list scrolls */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void myProjectsAskForARefusedPageAgain() throws Exception {
        String n = newMobile().substring(5);
        login(newMobile());
        // There are twelve projects, more than the ten that fill the first page, so a second page
        // has to be requested.
        long pro = org(token(), "项目" + n, 4, org(token(), "公司" + n, 1, 0));
        for (int i = 1; i <= 12; i++) project(token(), pro, "工程" + i + "-" + n, "");
        MyProjectActivity my = start(MyProjectActivity.class);
        RecyclerView rv = my.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        refusedPageLoadsAgain(rv, 12);
    }

    @Test
    public void visitorMayNotManagePeopleOfAProjectOrganisation() throws Exception {
        // The company belongs to another user. The logged-in user is added to it with role 3 under
        // a 访客 name.
        String n = newMobile().substring(5), mobile = newMobile(), owner = otherUser(newMobile());
        long company = org(owner, "公司" + n, 1, 0);
        org(owner, "项目" + n, 4, company);
        addUser(owner, company, 3, "访客" + n, mobile);
        OrgProActivity pro = drill(drill(structure(login(mobile)), "公司" + n, MyTeamActivity.class), "项目" + n, OrgProActivity.class);
        click(pro, R.id.tvAddPerson);
        assertEquals("您没有添加人员的权限", toast());
        String[] refused = {"您没有权限管理权限", "您没有权限编辑信息", "您没有权限删除人员"};
        int[] actions = {R.id.tvRoleManage, R.id.tvEdit, R.id.tvDelete};
        // Each action on the administrator's row is refused with its own toast and opens no
        // dialog.
        for (int i = 0; i < 3; i++) {
            member(pro, "管理员", actions[i]);
            assertEquals(refused[i], toast());
            assertNull(dialog());
        }
    }

    @Test
    public void leaderMayNotTouchAdministratorsNorOwnRoleAndCannotGrantAdministrator() throws Exception {
        String n = newMobile().substring(5), mobile = newMobile(), owner = otherUser(newMobile());
        long pro = org(owner, "项目" + n, 4, org(owner, "公司" + n, 1, 0));
        project(owner, pro, "工程" + n, "");
        // The logged-in user is added to the project unit with role 4 under a 负责 name, and a
        // visitor is added beside them.
        addUser(owner, pro, 4, "负责" + n, mobile);
        addUser(owner, pro, 3, "访客" + n, newMobile());
        MainActivity main = login(mobile);
        OrgProActivity org = drill(structure(main), "项目" + n, OrgProActivity.class);
        MyProjectActivity my = start(MyProjectActivity.class);
        click(row(root(my), "工程" + n));
        TeamManageActivity team = start(TeamManageActivity.class, nextStarted());
        // The same rules are checked both in the project organisation and in the project's team
        // management.
        for (Activity a : new Activity[]{org, team}) {
            String[] refused = {"无法管理比您权限高的人员权限", "无法编辑比您权限高的人员信息", "无法删除比您权限高的人员"};
            int[] actions = {R.id.tvRoleManage, R.id.tvEdit, R.id.tvDelete};
            for (int i = 0; i < 3; i++) {
                member(a, "管理员", actions[i]);
                assertEquals(refused[i], toast());
            }
            member(a, "负责" + n, R.id.tvRoleManage);
            assertEquals("不能管理自己的权限", toast());
            member(a, "负责" + n, R.id.tvDelete);
            assertEquals("不能删除自己", toast());
            assertNull(dialog());
            // A visitor's role may be changed, but the choices exclude 管理员. Closing the dialog
            // leaves the next screen without one.
            member(a, "访客" + n, R.id.tvRoleManage);
            View roles = dialog().getWindow().getDecorView();
            assertNotNull(find(roles, "负责人"));
            assertNull(find(roles, "管理员"));
            click(dialog().findViewById(R.id.ivClose));
        }
    }

    @Test
    public void organisationFormsRefuseEmptyAndDuplicateNames() throws Exception {
        String n = newMobile().substring(5);
        MyTeamActivity top = structure(login(newMobile()));
        // The empty name is refused and its dialog cancelled. The second name creates the company.
        // The duplicate is refused and leaves its dialog open.
        for (String name : new String[]{"", "公司" + n, "公司" + n}) {
            click(top, R.id.ivRight);
            click(dialog().findViewById(R.id.tvAddCompany));
            Dialog d = dialog();
            fill(d, R.id.etName, name);
            click(d.findViewById(R.id.sure));
            if (name.isEmpty()) {
                assertEquals("名称不能为空", toast());
                click(d.findViewById(R.id.cancel));
            }
            settle();
        }
        // showedToast looks through every toast shown, because the duplicate message comes before
        // the final failure toast.
        assertTrue(ShadowToast.showedToast("该项目已存在，无法重名"));
        assertEquals("新增失败", toast());
        assertNotNull(dialog());
        // Only the one company exists after the duplicate attempt.
        assertEquals(1, call(token(), "/me/getOrganizations", null).getAsJsonArray("result").size());
        click(dialog().findViewById(R.id.cancel));

        click(row(root(top), "公司" + n).findViewById(R.id.btnEdit));
        fill(dialog(), R.id.etName, "");
        click(dialog().findViewById(R.id.sure));
        assertEquals("名称不能为空", toast());
        assertNotNull(dialog());
    }

    @Test
    public void memberFormsRefuseEmptyNamesAndMalformedPhones() throws Exception {
        String n = newMobile().substring(5);
        OrgProActivity pro = orgPro(login(newMobile()), "公司" + n, "项目" + n);
        click(pro, R.id.tvAddPerson);
        Dialog add = dialog();
        // Each case is a name, a phone and the expected refusal. Ten and twelve digits, a number
        // starting with 12 and one with dashes are all refused, as are empty fields.
        String[][] cases = {{"", "13912345678", "名称不能为空"}, {"赵" + n, "", "手机号码不能为空"},
                {"赵" + n, "1391234567", "手机号码格式错误"}, {"赵" + n, "12912345678", "手机号码格式错误"},
                {"赵" + n, "139123456789", "手机号码格式错误"}, {"赵" + n, "139-1234-5678", "手机号码格式错误"}};
        for (String[] c : cases) {
            // Clearing earlier toasts ensures each case reads only the toast its own save
            // produced.
            ShadowToast.reset();
            addByHand(add, c[0], c[1]);
            assertEquals(c[2], toast());
        }
        assertTrue(add.isShowing());
        click(add.findViewById(R.id.btnCancel));
        member(pro, "管理员", R.id.tvEdit);
        Dialog edit = dialog();
        String before = ((TextView) edit.findViewById(R.id.etName)).getText().toString();
        // The same cases are run on the administrator's edit dialog. Every one is refused, and the
        // row keeps its original name.
        for (String[] c : cases) {
            fill(edit, R.id.etName, c[0]);
            fill(edit, R.id.etPhone, c[1]);
            ShadowToast.reset();
            click(edit.findViewById(R.id.sure));
            assertEquals(c[2], toast());
        }
        assertTrue(edit.isShowing());
        assertNotNull(row(root(pro), before));
    }
}
