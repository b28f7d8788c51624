/*
 * Tests the personal centre and its sub-screens under Robolectric. Each test starts from a newly
 * logged-in user and checks views, toasts, started intents and the state stored on the server. The
 * tests cover the profile header and the service dial dialog, profile editing with an avatar
 * supplied as a faked picker result, the followed-camera list with play and unfollow, and which
 * projects may open team management.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelbezo.tunnel.activity.MeActivity;
import com.pelbezo.tunnel.activity.MeEditActivity;
import com.pelbezo.tunnel.activity.MeStarActivity;
import com.pelbezo.tunnel.activity.MonitorPlayActivity;
import com.pelbezo.tunnel.activity.MyProjectActivity;
import com.pelbezo.tunnel.activity.TeamManageActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MeTest extends AppTest {

    /**
     * Looks up a view in the dialog currently shown, so one must be open when this is called.
     */
    static View dialogView(int id) {
        return dialog().findViewById(id);
    }

    private static MeActivity openMe() {
        // Opens the personal centre from the home screen of a freshly logged-in user and returns
        // the activity it starts.
        tapRow(root(login(newMobile())), "个人中心");
        return next(MeActivity.class);
    }

    @Test
    public void profileShowsTheUserAndServiceDialsTheHotline() {
        MeActivity me = openMe();
        assertEquals(UserManager.getInstance().getUser().getUserName(), text(me, R.id.tvName));
        assertEquals(UserManager.getInstance().getUser().getPhone(), text(me, R.id.tvPhone));
        tapRow(root(me), "我的客服");
        // Tapping the service row opens a confirm dialog with the hotline text.
        assertEquals("是否拨打客服专线400-000-0000？", ((TextView) dialogView(R.id.tv1)).getText().toString());
        click(dialogView(R.id.sure));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number without its dashes.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void editProfileUploadsThePickedAvatarAndRenames() throws Exception {
        MeActivity me = openMe();
        click(me, R.id.ivHeadIcon);
        MeEditActivity edit = start(MeEditActivity.class, nextStarted());
        // An empty name is refused with a toast, and the screen stays open.
        type(edit, R.id.etName, "");
        click(edit, R.id.btnSure);
        assertEquals("用户名不能为空", toast());
        assertFalse(edit.isFinishing());

        click(edit, R.id.layoutHeadIcon);
        click(dialogView(R.id.tvAlbum));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The album choice must start the picker for a result with request code 188.
        assertEquals(188, picker.requestCode);
        File image = File.createTempFile("avatar", ".jpg");
        // A few bytes in a .jpg temp file stand in as the picked image; only the upload is checked
        // afterwards.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(image.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picker's answer with the one media item, matched to the intent that was
        // started.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The characters of a fresh mobile from index 7 on keep the name unique.
        String name = "新名字" + newMobile().substring(7);
        type(edit, R.id.etName, name);
        click(edit, R.id.btnSure);
        // Saving is asynchronous, so the test waits until the edit screen finishes.
        waitFor(edit::isFinishing);
        assertEquals(name, text(me, R.id.tvName));
        // The splash endpoint returns the current user's stored record, which must hold the new
        // name and an uploaded icon link.
        JsonObject user = call(token(), "/account/splash", null).getAsJsonObject("result");
        assertEquals(name, user.get("userName").getAsString());
        String icon = user.get("headIcon").getAsString();
        assertTrue(icon, icon.startsWith(base + "/files/"));
        // The locally cached user must hold the same icon link.
        assertEquals(icon, UserManager.getInstance().getUser().getHeadIcon());
    }

    @Test
    public void followedCamerasOpenThePlayerAndUnfollow() throws Exception {
        MeActivity me = openMe();
        // Follows camera 1 directly on the server before the list opens.
        call(token(), "/me/saveCollection?monitorId=1", null);
        tapRow(root(me), "我的收藏");
        MeStarActivity star = start(MeStarActivity.class, nextStarted());
        View root = root(star);
        waitFor(() -> find(root, "进口洞口") != null);
        // Only the followed camera is listed.
        assertNull(find(root, "掌子面"));

        click(row(root, "进口洞口").findViewById(R.id.layout));
        Intent play = started();
        assertEquals(MonitorPlayActivity.class.getName(), play.getComponent().getClassName());
        // Tapping the row starts the player with the camera's device info.
        assertEquals("D10000001", play.<EZDeviceInfo>getParcelableExtra("deviceInfo").getDeviceSerial());

        // Unchecking the star unfollows: the row leaves the list and the server's star list
        // becomes empty.
        click(row(root, "进口洞口").findViewById(R.id.cb));
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertNull(find(root, "进口洞口"));
        assertEquals(0, call(token(), "/me/getStarList", null).getAsJsonArray("result").size());
    }

    @Test
    public void myProjectsOpenTeamManagementExceptAsMemberOrVisitor() throws Exception {
        String mobile = newMobile();
        String other = otherUser(newMobile());
        // Another user builds a company, a level-4 org under it and a project there, then adds
        // this mobile with role 3 as 访客.
        long theirPro = org(other, "他人项目" + mobile, 4, org(other, "他人公司" + mobile, 1, 0));
        project(other, theirPro, "他人工程" + mobile, "");
        addUser(other, theirPro, 3, "访客", mobile);
        login(mobile);
        long myPro = org(token(), "我的项目" + mobile, 4, org(token(), "我的公司" + mobile, 1, 0));
        project(token(), myPro, "我的工程" + mobile, "");

        MyProjectActivity my = start(MyProjectActivity.class);
        View root = root(my);
        // As a visitor in the other project, the user is refused with a toast and nothing is
        // started.
        click(row(root, "他人工程" + mobile));
        assertEquals("您没有权限管理该工程", toast());
        assertNull(nextStarted());
        click(row(root, "我的工程" + mobile));
        Intent team = nextStarted();
        assertEquals(TeamManageActivity.class.getName(), team.getComponent().getClassName());
        // For the user's own project, team management opens with that org's id, role 1 and type 2.
        assertEquals(myPro, team.getLongExtra("orgId", 0));
        assertEquals(1, team.getIntExtra("role", 0));
        assertEquals(2, team.getIntExtra("type", 0));
    }
}
