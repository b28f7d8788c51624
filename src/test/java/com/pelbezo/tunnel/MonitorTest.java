/*
 * Tests the project's camera tab and the camera player under Robolectric, with external storage
 * mounted before every test. The first test checks the cloud token kept in preferences and follows
 * and unfollows a camera against the server's star list. The second drives one player session
 * through play and stop, screenshots, pan control, recording, background and return, full screen,
 * and leaving. The third pages the list, refreshes it, and leaves while a device look-up is still
 * pending. Screenshots are detected through the toast count, and rotation is done through
 * Robolectric qualifiers and a configuration change.
 */
package com.pelbezo.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbezo.tunnel.activity.MonitorPlayActivity;
import com.pelbezo.tunnel.activity.ProjectActivity;
import com.pelbezo.tunnel.activity.ProjectDetailActivity;
import com.pelbezo.tunnel.fragment.MmMonitorFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The last test overrides this with a short screen.
 */
@Config(qualifiers = "h1200dp") // both cameras on screen
public class MonitorTest extends ProjectSteps {

    @Before
    public void sdCard() {
        // Screenshots, recordings and the list thumbnail are all written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Switches the project detail to its camera tab and waits until the 掌子面 row is shown.
     */
    private static MmMonitorFragment cameras(ProjectDetailActivity detail) {
        tab(detail, R.id.rbMonitor);
        MmMonitorFragment f = fragment(detail, MmMonitorFragment.class);
        waitFor(() -> find(f.getView(), "掌子面") != null);
        return f;
    }

    /**
     * Returns the star checkbox in the row of the named camera.
     */
    private static CheckBox star(MmMonitorFragment f, String camera) {
        return row(f.getView(), camera).findViewById(R.id.cb);
    }

    /**
     * Number of cameras the current user follows, according to the server.
     */
    private static int starred() throws Exception {
        return call(token(), "/me/getStarList", null).getAsJsonArray("result").size();
    }

    @Test
    public void camerasAreListedWithTheCloudTokenAndFollowedAndUnfollowed() throws Exception {
        MmMonitorFragment f = cameras(openProject(""));
        // The preference key is spelled assessToken, and its value must contain the accessToken
        // field.
        assertTrue(App.spf.getString("assessToken", "").contains("accessToken"));
        assertNotNull(find(f.getView(), "进口洞口"));
        // Starring on the list follows the camera on the server, and starring again unfollows it.
        click(star(f, "掌子面"));
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(1, starred());
        click(star(f, "掌子面"));
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(0, starred());
        f.showLoading();
        f.showLoading(); // two requests at once: one dismiss leaves no loading dialog behind
        f.dismissLoading();
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    private static void touch(View v, int action) {
        // A single-pointer event at (1,1) with no meta state, with down and event time both set to
        // now.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** A screenshot taken now: the toast with its path, or null when nothing was captured */
    private static String screenshot(MonitorPlayActivity play) {
        // Toasts shown before the click, so that only a new toast counts as a capture.
        int shown = ShadowToast.shownToastCount();
        click(play, R.id.ivScreenShot);
        int[] n = {0};
        // The array lets the lambda count its polls; after 50 polls with no new toast the wait
        // ends and null is returned instead of hanging.
        waitFor(() -> ShadowToast.shownToastCount() > shown || ++n[0] > 50);
        return ShadowToast.shownToastCount() > shown ? toast() : null;
    }

    private static void rotate(ActivityController<MonitorPlayActivity> c, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        c.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        settle();
    }

    @Test
    public void theCameraPlaysStopsAndIsControlledAndItsExitSnapshotRefreshesTheList() throws Exception {
        MmMonitorFragment f = cameras(openProject(""));
        click(row(f.getView(), "掌子面").findViewById(R.id.layout));
        ActivityController<MonitorPlayActivity> c = Robolectric.buildActivity(MonitorPlayActivity.class, started()).setup();
        MonitorPlayActivity play = c.get();
        // The play button is only enabled once the stream is playing.
        waitFor(() -> play.findViewById(R.id.ivPlay).isEnabled()); // the stream plays
        assertEquals(View.GONE, play.findViewById(R.id.tvErrorMsg).getVisibility());
        String shot = screenshot(play);
        // The toast is 已保存至： followed by the path; substring(5) drops those five characters, and
        // the file must not be empty.
        assertTrue(shot, shot.startsWith("已保存至：") && new File(shot.substring(5)).length() > 0);

        // play/stop, twice: a stopped stream captures nothing
        for (int i = 0; i < 2; i++) {
            click(play, R.id.ivPlay);
            // A stopped stream gives no capture, and playing again makes captures work once more.
            assertEquals(null, screenshot(play));
            click(play, R.id.ivPlay);
            assertNotNull(screenshot(play));
        }

        // pan/tilt: the pad shows the pressed direction
        touch(play.findViewById(R.id.btnUp), MotionEvent.ACTION_DOWN);
        // Pressing up swaps the control pad's background to the up drawable.
        assertEquals(R.drawable.ic_control_up, shadowOf(play.findViewById(R.id.viewControl).getBackground()).getCreatedFromResId());
        touch(play.findViewById(R.id.btnUp), MotionEvent.ACTION_UP);

        // recording with its counter
        click(play, R.id.ivVideo);
        assertEquals(View.VISIBLE, play.findViewById(R.id.layoutRecord).getVisibility());
        // The counter moves off 00:00 while recording.
        waitFor(() -> !"00:00".equals(text(play, R.id.tvRecord)));
        click(play, R.id.ivVideo);
        assertEquals("已保存至：", toast());
        assertEquals(View.GONE, play.findViewById(R.id.layoutRecord).getVisibility());
        // The saved recording is announced with a media-scanner broadcast, whose file must not be
        // empty.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(b -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())).findFirst().get();
        assertTrue(new File(scan.getData().getPath()).length() > 0);
        // stopping the stream ends a running recording
        click(play, R.id.ivVideo);
        assertEquals(View.VISIBLE, play.findViewById(R.id.layoutRecord).getVisibility());
        // Stopping the stream while recording closes the recording bar and shows the same save
        // toast.
        click(play, R.id.ivPlay);
        assertEquals(View.GONE, play.findViewById(R.id.layoutRecord).getVisibility());
        assertEquals("已保存至：", toast());
        // Plays again so the background check below starts from a live stream.
        click(play, R.id.ivPlay);

        // the stream stops in the background and plays again on return
        c.pause().stop();
        // A stopped activity captures nothing.
        assertEquals(null, screenshot(play));
        c.start().resume();
        // Waits for the dialog shown on return to close before capturing.
        waitFor(() -> dialog() == null);
        assertNotNull(screenshot(play));

        // full screen and back
        click(play, R.id.ivFullScreen);
        // Full screen asks for sensor landscape; the rotation itself is simulated below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, play.getRequestedOrientation());
        rotate(c, "+land");
        assertEquals(View.VISIBLE, play.findViewById(R.id.layoutLandTitleBar).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.titleBar).getVisibility());
        // In landscape, back goes to portrait instead of leaving.
        play.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertFalse(play.isFinishing());
        rotate(c, "+port");
        assertEquals(View.GONE, play.findViewById(R.id.layoutLandTitleBar).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.titleBar).getVisibility());

        // leaving saves the list picture and refreshes the list (which now shows a star made elsewhere)
        call(token(), "/me/saveCollection?monitorId=2", null);
        // The list has not been reloaded yet.
        assertFalse(star(f, "掌子面").isChecked());
        play.onBackPressed();
        assertTrue(play.isFinishing());
        // The list thumbnail is named after the device serial.
        File thumb = new File(Environment.getExternalStorageDirectory(), "bnzk/captures/D10000002.jpg");
        // Leaving must both write the thumbnail and reload the list, which then shows the new
        // star.
        waitFor(() -> thumb.length() > 0 && star(f, "掌子面").isChecked());
    }

    @Test
    @Config(qualifiers = "h400dp") // the list scrolls
    public void theCameraListLoadsMoreAndIsLeftDuringADeviceLookUp() throws Exception {
        companyWithProject("");
        tapRow(root(fromMain("工程管理", ProjectActivity.class)), projectName);
        ActivityController<ProjectDetailActivity> d = Robolectric.buildActivity(ProjectDetailActivity.class, nextStarted()).setup();
        tab(d.get(), R.id.rbMonitor);
        MmMonitorFragment f = fragment(d.get(), MmMonitorFragment.class);
        RecyclerView list = f.getView().findViewById(R.id.recycler);
        waitFor(() -> find(list, "进口洞口") != null);
        // Scrolling far down the short list triggers loading the next page.
        list.scrollBy(0, 2000); // load more
        SmartRefreshLayout refresh = f.getView().findViewById(R.id.refresh);
        // autoRefresh returns false while another load is running, so this waits until a refresh
        // is actually accepted.
        waitFor(refresh::autoRefresh); // then a pull refreshes again
        waitFor(() -> !refresh.isRefreshing());
        list.scrollToPosition(0);
        // performClick returns true only when a click listener handled it.
        assertTrue(row(list, "进口洞口").findViewById(R.id.layout).performClick()); // the look-up starts
        // Gives the look-up time to be in flight before the screen goes away.
        Thread.sleep(300);
        d.pause().stop().destroy(); // the user left before its answer
        settle();
        // No activity may be started once the screen that asked has been destroyed.
        assertEquals(null, nextStarted());
    }
}
