/*
 * Plays a live camera stream on a SurfaceView through the EZOpenSDK player and drives the camera's
 * pan, tilt and zoom, local recording, snapshots and portrait or landscape layouts. initView reads
 * the device from the intent and picks its first camera, initData wires the surface holder and a
 * Handler whose callback is this activity, and onResume creates or reuses the player and starts
 * playback. The player posts its results to that Handler, and handleMessage enables the controls,
 * shows errors and drives the once-a-second speed and recording-time updates. The int mStatus is
 * shared by the lifecycle and click paths to choose between stopRealPlay and startRealPlay, and
 * stopRealPlay also ends any recording and its timer.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.utils.AudioPlayUtil;
import com.pelbezo.tunnel.utils.EZUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.utils.OrientationHelper;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.exception.InnerException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 监控播放
 */
public class MonitorPlayActivity extends BaseActivity implements Handler.Callback, SurfaceHolder.Callback {

    @BindView(R.id.surface) SurfaceView surface;
    @BindView(R.id.tvSpeed) TextView tvSpeed;
    @BindView(R.id.tvType) TextView tvType;
    @BindView(R.id.ivPlay) ImageView ivPlay;
    @BindView(R.id.tvErrorMsg) TextView tvErrorMsg;

    /**
     * Toolbar buttons that setViewsEnable turns on when the player reports success and off on
     * failure or when the device status is not 1.
     */
    @BindView(R.id.ivCloseVoice) ImageView ivCloseVoice;
    @BindView(R.id.ivMicroPhone) ImageView ivMicroPhone;
    @BindView(R.id.ivVideo) ImageView ivVideo;
    @BindView(R.id.ivScreenShot) ImageView ivScreenShot;

    /**
     * Portrait-only chrome: setPortraitLayout shows these three groups and setLandScapeLayout
     * hides them.
     */
    @BindView(R.id.titleBar) FrameLayout portraitBar;
    @BindView(R.id.portraitBottom) LinearLayout portraitBottom;
    @BindView(R.id.portraitControl) LinearLayout portraitControl;

    /**
     * Portrait zoom and arrow controls; onTouch sends a start command on press and a stop command
     * on release for each of them.
     */
    @BindView(R.id.tvZoomIn) TextView tvZoomIn;
    @BindView(R.id.tvZoomOut) TextView tvZoomOut;
    @BindView(R.id.btnDown) ImageButton btnDown;
    @BindView(R.id.btnUp) ImageButton btnUp;
    @BindView(R.id.btnLeft) ImageButton btnLeft;
    @BindView(R.id.btnRight) ImageButton btnRight;

    /**
     * Direction pad background: onTouch swaps its drawable for the pressed portrait arrow, and
     * setViewsEnable picks the enabled or disabled image.
     */
    @BindView(R.id.viewControl) View viewControl;

    /**
     * Landscape-only groups, shown by setLandScapeLayout and hidden by setPortraitLayout.
     */
    @BindView(R.id.landDirectionControl) RelativeLayout landDirectionControl;
    @BindView(R.id.landScapeControl) LinearLayout landScapeControl;
    @BindView(R.id.tvLandscapeName) TextView tvLandscapeName;
    @BindView(R.id.tvLandSpeed) TextView tvLandSpeed;
    @BindView(R.id.layoutLandTitleBar) LinearLayout landscapeBar;
    @BindView(R.id.ivLandPlay) ImageView ivLandPlay;

    /**
     * Shown only while a local recording runs; tvRecord holds the elapsed time as mm:ss.
     */
    @BindView(R.id.layoutRecord) LinearLayout layoutRecord;
    @BindView(R.id.tvRecord) TextView tvRecord;

    @BindView(R.id.ivFullScreen) ImageView ivFullScreen;

    /**
     * Tab group; the listener set in initView shows layoutOperate for rbControl and layoutComment
     * for rbComment.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.layoutOperate)
    ConstraintLayout layoutOperate;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    /**
     * Player container whose height switches between the full parent in landscape and 250 dp in
     * portrait.
     */
    @BindView(R.id.layoutPlayer)
    RelativeLayout layoutPlayer;


    /**
     * Message codes for the shared Handler; handleMessage acts on MSG_UPDATE_RECORD_TIME, posted
     * by the record timer, and MSG_UPDATE_SPEED, which updatePlayerFlow reposts every second.
     */
    public static final int MSG_UPDATE_RECORD_TIME = 200;
    public static final int MSG_AUTO_START_PLAY = 202;
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;
    public static final int MSG_HIDE_PAGE_ANIM = 205;
    public static final int MSG_PREVIEW_START_PLAY = 207;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;               //清晰度设置成功
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;                  //清晰度设置失败
    public static final int MSG_UPDATE_SPEED = 208;                        //更新播放速度

    public static final int MSG_PLAY_UI_REFRESH = 206;

    /**
     * Created on the first startRealPlay and reused by later starts; it is released only in
     * onDestroy.
     */
    private EZPlayer player;
    private EZDeviceInfo deviceInfo;
    private EZCameraInfo cameraInfo;

    /**
     * Current surface holder; surfaceCreated and surfaceDestroyed keep this field and the player's
     * surface in step, so startRealPlay hands the player whatever holder is current.
     */
    private SurfaceHolder holder;
    /**
     * Built in initData with this activity as callback, so player messages, speed polls and
     * record-time ticks all run handleMessage on the looper of the thread that created it.
     */
    private Handler handler;

    /**
     * Playback state read by onResume, onStop, exit and the play buttons: 0 before the first
     * start, 1 after startRealPlay, 2 after stopRealPlay and 4 after onStop.
     */
    private int mStatus = 0;
    /**
     * True from a successful startLocalRecordWithFile until stopRecord; the record timer counts
     * seconds only while it is set.
     */
    private boolean mIsRecording = false;
    private Timer mUpdateTimer;
    private TimerTask mUpdateTimerTask;
    /**
     * Path of the current or last recording; stopRecord uses it for the media scanner broadcast.
     */
    private String strRecordFile;
    private AudioPlayUtil mAudioPlayUtil = null;
    private OrientationHelper orientationHelper;

    /**
     * Last OSD time text seen by the record timer; a tick adds a second only when this text
     * changes.
     */
    private String mRecordTime = null;
    private int mRecordSecond = 0;
    /**
     * Byte count read from the player at the previous speed update; stopRealPlay resets it to 0.
     */
    private long mStreamFlow = 0;

    @Override
    public void initView() {
        // Keeps the display awake while the stream is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        // Camera index 0 of the passed device is used; with no camera the user gets a toast and
        // the activity is finished.
        deviceInfo = getIntent().getParcelableExtra("deviceInfo");
        cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
        if (cameraInfo == null) {
            showToast("打开失败，请联系管理员");
            finish();
        }
        orientationHelper = new OrientationHelper(this);
        // The device name titles both the portrait title bar and the landscape bar.
        setTitle(deviceInfo.getDeviceName());
        tvLandscapeName.setText(deviceInfo.getDeviceName());

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbControl){
                    layoutOperate.setVisibility(View.VISIBLE);
                    layoutComment.setVisibility(View.GONE);
                }else if (checkedId == R.id.rbComment){
                    layoutOperate.setVisibility(View.GONE);
                    layoutComment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Hides the definition button when the camera lists no video quality entries.
        setTypeVisibility();
        holder = surface.getHolder();
        // Registering the callback lets surfaceCreated and surfaceDestroyed track the holder that
        // is handed to the player.
        holder.addCallback(this);
        // startRealPlay passes this handler to the player and stopRealPlay and stopRecordTimer
        // remove messages from it, so it must exist before any of them runs.
        handler = new Handler(this);
    }

    @Override
    public void onBackPressedSupport() {
        // In landscape, Back only returns to portrait; in portrait it saves a frame, stops
        // playback and recording, and closes the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationHelper.portrait();
        } else {
            exit();
            super.onBackPressedSupport();
        }
    }

    /**
     * Shared by Back in portrait and by onDestroy; the mStatus check skips stopRealPlay when
     * playback is already stopped, and the record timer is stopped either way.
     */
    private void exit() {
        saveImg();
        if (mStatus != 2)
            stopRealPlay();
        stopRecordTimer();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A device whose status is not 1 gets an error text, disabled controls and no playback;
        // any running stream is stopped first.
        if (cameraInfo != null && deviceInfo != null && deviceInfo.getStatus() != 1) {
            if (mStatus != 2)
                stopRealPlay();
            dismissLoading();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getString(R.string.realplay_fail_device_not_exist));
            setViewsEnable(false);
            return;
        }
        // Playback starts on resume only from the listed mStatus values; 2, set by stopRealPlay,
        // is not among them, and 4 is set by onStop. Loading shows only while playback starts.
        if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
            showLoading();
            startRealPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback does not run in the background; onResume starts it again.
        if (mStatus != 2) {
            stopRealPlay();
            // Marking 4 makes onResume start playback again, which it would not do for the 2 that
            // stopRealPlay has just set.
            mStatus = 4;
        }
    }

    /**
     * Enables or disables all the portrait playback and PTZ controls listed below together and
     * swaps the direction pad background to match; the landscape buttons are not changed here.
     */
    private void setViewsEnable(boolean enable) {
        ivPlay.setEnabled(enable);
        ivCloseVoice.setEnabled(enable);
        tvType.setEnabled(enable);
        ivMicroPhone.setEnabled(enable);
        ivScreenShot.setEnabled(enable);
        ivVideo.setEnabled(enable);
        ivFullScreen.setEnabled(enable);
        tvZoomIn.setEnabled(enable);
        tvZoomOut.setEnabled(enable);
        btnDown.setEnabled(enable);
        btnUp.setEnabled(enable);
        btnLeft.setEnabled(enable);
        btnRight.setEnabled(enable);
        if (!enable) {
            viewControl.setBackground(getResources().getDrawable(R.drawable.ic_control_disable));
        } else {
            viewControl.setBackground(getResources().getDrawable(R.drawable.ic_control_enable));
        }
    }

    /**
     * The microphone is bound here too but falls to the default branches, so it sends nothing.
     * Returning true consumes every event, so these views get the whole gesture, including the UP
     * that sends the stop command, and their own click handling does not run.
     */
    @OnTouch({R.id.ivMicroPhone, R.id.tvZoomIn, R.id.btnUp, R.id.btnLeft, R.id.btnRight, R.id.btnDown, R.id.tvZoomOut,
            R.id.btnLandUp, R.id.btnLandLeft, R.id.btnLandRight, R.id.btnLandDown, R.id.tvLandZoomIn, R.id.tvLandZoomOut})
    public boolean onTouch(View view, MotionEvent event) {
        // Movement is started on ACTION_DOWN and stopped on the matching ACTION_UP or ACTION_CANCEL
        // with the same command. Only the portrait arrow buttons also change the direction pad image.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (view.getId()) {
                    case R.id.btnUp:
                        viewControl.setBackgroundResource(R.drawable.ic_control_up);
                        // Each ptzOption call starts its own thread, so a press and its release
                        // become two separate SDK requests.
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnRight:
                        viewControl.setBackgroundResource(R.drawable.ic_control_right);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnLeft:
                        viewControl.setBackgroundResource(R.drawable.ic_control_left);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnDown:
                        viewControl.setBackgroundResource(R.drawable.ic_control_down);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.tvZoomIn:
                    case R.id.tvLandZoomIn:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.tvZoomOut:
                    case R.id.tvLandZoomOut:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnLandUp:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnLandRight:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnLandLeft:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    case R.id.btnLandDown:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (view.getId()) {
                    case R.id.btnUp:
                        // Release restores the enabled pad image whichever arrow was pressed.
                        viewControl.setBackgroundResource(R.drawable.ic_control_enable);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnRight:
                        viewControl.setBackgroundResource(R.drawable.ic_control_enable);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnLeft:
                        viewControl.setBackgroundResource(R.drawable.ic_control_enable);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnDown:
                        viewControl.setBackgroundResource(R.drawable.ic_control_enable);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.tvZoomIn:
                    case R.id.tvLandZoomIn:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomIn, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.tvZoomOut:
                    case R.id.tvLandZoomOut:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandZoomOut, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnLandUp:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnLandRight:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnLandLeft:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    case R.id.btnLandDown:
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Several bound ids (the arrows, the microphone, the type and voice buttons) reach only the
     * default branch, so clicks on them do nothing here.
     */
    @OnClick({R.id.ivFullScreen, R.id.ivVideo, R.id.tvLandVideo, R.id.ivScreenShot, R.id.tvLandScreenShot,
            R.id.tvType, R.id.tvLandType, R.id.ivCloseVoice, R.id.ivLandPlay, R.id.ivPlay, R.id.ivLandscapeBack,
            R.id.ivSmall, R.id.ivMicroPhone, R.id.btnUp, R.id.btnLandUp, R.id.btnDown, R.id.btnLandDown,
            R.id.btnLeft, R.id.btnLandLeft, R.id.btnRight, R.id.btnLandRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPlay:
            // The toggle depends only on mStatus: stopRealPlay sets it to 2 and startRealPlay to 1,
            // and any value other than 2 is taken as playing and stops playback.
            case R.id.ivLandPlay:
                if (mStatus != 2)
                    stopRealPlay();
                else
                    startRealPlay();
                break;
            case R.id.ivFullScreen:
                orientationHelper.landscape();
                break;
            case R.id.ivLandscapeBack:
            case R.id.ivSmall:
                orientationHelper.portrait();
                break;
            case R.id.ivScreenShot:
            case R.id.tvLandScreenShot:
                onCapturePicBtnClick();
                break;
            case R.id.ivVideo:
            case R.id.tvLandVideo:
                onRecordBtnClick();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving once the activity is finishing are dropped, so no view of a closing
        // screen is updated.
        if (isFinishing()) {
            return false;
        }
        int errorCode;
        switch (msg.what) {
            // Code 102 from the player: loading ends, the controls are enabled and the first speed
            // poll is scheduled a second later; updatePlayerFlow then keeps rescheduling itself.
            case 102:
                dismissLoading();
                setViewsEnable(true);
                handler.sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 1000);
                break;
            // Code 103 from the player carries an ErrorInfo in msg.obj; the controls are disabled
            // and tvErrorMsg shows a text chosen by its errorCode.
            case 103:
                dismissLoading();
                setViewsEnable(false);
                tvErrorMsg.setVisibility(View.VISIBLE);
                errorCode = ((ErrorInfo) msg.obj).errorCode;
                switch (errorCode) {
                    case 400903:
                        tvErrorMsg.setText("请在萤石客户端关闭终端绑定");
                        break;
                    case 400902:
                    // For these codes the error view is made visible with whatever text it already
                    // held.
                    case 101011:
                    case 120005:
                    case 400035:
                    case 400036:
                        break;
                    case 400034:
                        tvErrorMsg.setText(getString(R.string.realplay_fail_connect_device));
                        break;
                    case 400901:
                        tvErrorMsg.setText(getString(R.string.realplay_fail_device_not_exist));
                        break;
                    case 380045:
                        tvErrorMsg.setText(getString(R.string.remoteplayback_over_link));
                        break;
                    // Any other code gets the generic play-failure string.
                    default:
                        tvErrorMsg.setText(getString(R.string.realplay_play_fail));
                        break;
                }
                break;
            case MSG_SET_VEDIOMODE_SUCCESS:
                break;
            case MSG_SET_VEDIOMODE_FAIL:
                break;
            case MSG_UPDATE_SPEED:
                updatePlayerFlow();
                break;
            case 113:
            case 114:
            case 115:
                break;
            case MSG_CLOSE_PTZ_PROMPT:
                break;
            case MSG_UPDATE_RECORD_TIME:
                updateRecordTime();
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards, which for a plain
        // Handler does nothing.
        return false;
    }

    /**
     * Sends one PTZ command on a new thread so the network call stays off the main thread; the
     * trailing 1 is passed to the SDK as is, and a BaseException is only printed. Needs a non-null
     * cameraInfo.
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().controlPTZ(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo(),
                            command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Formats mRecordSecond as mm:ss and drops whole hours through % 3600: 3725 seconds gives 3725
     * % 3600 = 125, then 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, shown as 02:05.
     */
    private void updateRecordTime() {
        int minutes = mRecordSecond % 3600 / 60;
        int seconds = mRecordSecond % 3600 % 60;
        String strMinutes = String.format("%02d", minutes);
        String strSeconds = String.format("%02d", seconds);
        tvRecord.setText(strMinutes + ":" + strSeconds);
    }

    /**
     * Cancels any earlier timer first, then schedules a task that runs at once and every 1000 ms
     * on the Timer's own thread.
     */
    private void startRecordTimer() {
        stopRecordTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Seconds are counted from the stream's OSD clock, not from ticks: a tick adds one
                // only when the OSD time text differs from the last one, so the counter stands
                // still while that clock does.
                if (player != null && mIsRecording == true) {
                    Calendar c = player.getOSDTime();
                    if (c != null) {
                        String timeMsg = Utils.OSD2Time(c);
                        if (!TextUtils.equals(timeMsg, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = timeMsg;
                        }
                    }
                }
                // Views are not touched on the timer thread; the handler carries the refresh to
                // its looper, and a message is posted on every tick even when nothing changed.
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_UPDATE_RECORD_TIME);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * Pending refresh messages are removed along with the timer and its task; both fields are
     * null-checked, so this also runs when no timer exists.
     */
    private void stopRecordTimer() {
        handler.removeMessages(MSG_UPDATE_RECORD_TIME);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * Creates the player from the device serial and camera number only once, but re-attaches the
     * handler and the current holder on every start, since the holder changes when the surface is
     * recreated.
     */
    private void startRealPlay() {
        if (player == null) {
            player = EZOpenSDK.getInstance().createPlayer(deviceInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        }
        player.setHandler(handler);
        player.setSurfaceHold(holder);
        // mStatus becomes 1 before the start call, so the play buttons treat the stream as playing
        // before code 102 arrives.
        mStatus = 1;
        player.startRealPlay();
    }

    /**
     * Speed polling is cancelled before anything else so updatePlayerFlow does not keep posting;
     * any recording is then ended, which stops its local file and sends the scan broadcast, before
     * the player itself is stopped.
     */
    private void stopRealPlay() {
        handler.removeMessages(MSG_UPDATE_SPEED);
        mStatus = 2;
        stopRecord();
        stopRecordTimer();
        if (player != null) {
            player.stopRealPlay();
        }
        // The next speed reading after a restart is measured against 0.
        mStreamFlow = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than portrait and landscape leave the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandScapeLayout();
        }

    }

    private void setLandScapeLayout() {
        // Fullscreen hides the status bar while the player container is stretched to fill its
        // parent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        portraitBar.setVisibility(View.GONE);
        landDirectionControl.setVisibility(View.VISIBLE);
        portraitBottom.setVisibility(View.GONE);
        portraitControl.setVisibility(View.GONE);
        landscapeBar.setVisibility(View.VISIBLE);
        landScapeControl.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        layoutPlayer.setLayoutParams(lp);
    }

    private void setPortraitLayout() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Fullscreen is cleared by editing the window attributes, and FLAG_LAYOUT_NO_LIMITS is
        // cleared as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        portraitBar.setVisibility(View.VISIBLE);
        landDirectionControl.setVisibility(View.GONE);
        portraitBottom.setVisibility(View.VISIBLE);
        portraitControl.setVisibility(View.VISIBLE);
        landscapeBar.setVisibility(View.GONE);
        landScapeControl.setVisibility(View.GONE);
        // Portrait height is a fixed 250 dp converted to pixels by the project's dip2px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , com.pelbezo.tunnel.utils.Utils.dip2px(this, 250.0F));
        layoutPlayer.setLayoutParams(lp);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A player that already exists gets the new holder at once; the field keeps it for the
        // next startRealPlay.
        if (player != null) {
            player.setSurfaceHold(surfaceHolder);
        }
        holder = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The player is detached before the surface goes away and the field is cleared, so the
        // player is not left drawing to a destroyed surface.
        if (player != null) {
            player.setSurfaceHold(null);
        }
        holder = null;
    }

    private void setTypeVisibility() {
        if (cameraInfo == null
                || cameraInfo.getVideoQualityInfos() == null
                || cameraInfo.getVideoQualityInfos().size() <= 0) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tvType.setVisibility(View.INVISIBLE);
        } else {
            tvType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Speed is the byte difference between two readings one second apart, in KB/s: readings of
     * 204800 then 307200 give 102400 / 1024 = 100.00 k/s, and a negative difference shows 0.00.
     * The next poll is posted only inside the null check, so a null player ends the polling.
     */
    private void updatePlayerFlow() {
        if (player != null) {
            long newStreamFlow = player.getStreamFlow();
            long delta = newStreamFlow - mStreamFlow;
            if (delta < 0)
                delta = 0;
            float kb = (float) delta / 1024;
            String strSpeed = String.format("%.2f k/s ", kb);
            tvSpeed.setText(strSpeed);
            tvLandSpeed.setText(strSpeed);
            mStreamFlow = newStreamFlow;
            handler.sendEmptyMessageDelayed(MSG_UPDATE_SPEED, 1000);
        }
    }
    /**
     * Toggles recording. Starting needs usable storage with at least 10 * 1024 * 1024 = 10485760
     * bytes free, and with a null player the click does nothing.
     */
    private void onRecordBtnClick() {
        if (mIsRecording) {
            stopRecord();
        } else {
            if(!SDCardUtil.isSDCardUseable()){
                showToast(getString(R.string.remoteplayback_SDCard_disable_use));
                return;
            }

            if(SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024){
                showToast(getString(R.string.remoteplayback_record_fail_for_memory));
                return;
            }
            if (player != null) {
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                final Date d = new java.util.Date();
                // The path is the external storage root, then bnzk/records/, a year-month-day
                // folder and an hour-minute-second-millisecond file name with .mp4.
                strRecordFile = Environment.getExternalStorageDirectory().getPath()
                        + "/bnzk/records/"
                        + String.format("%tY", d)
                        + String.format("%tm", d)
                        + String.format("%td", d)
                        + "/"
                        + String.format("%tH", d)
                        + String.format("%tM", d)
                        + String.format("%tS", d)
                        + String.format("%tL", d)
                        + ".mp4";
                // State changes only when the SDK reports success: the flag, the indicator, the
                // 00:00 text, the counter reset and then the timer.
                if (player.startLocalRecordWithFile(strRecordFile)) {
                    mIsRecording = true;
                    layoutRecord.setVisibility(View.VISIBLE);
                    tvRecord.setText("00:00");
                    mRecordSecond = 0;
                    startRecordTimer();
                } else {
                    showToast(getString(R.string.remoteplayback_record_fail));
                    if (mIsRecording)
                        stopRecord();
                }
            }
        }
    }

    /**
     * Does nothing unless a player exists and a recording is running, which lets stopRealPlay call
     * it every time.
     */
    private void stopRecord() {
        if (player != null) {
            if (mIsRecording) {
                showToast(getResources().getString(R.string.already_saved_to_volume));
                // stopLocalRecord closes the file before the media scanner broadcast is sent.
                player.stopLocalRecord();
                if (strRecordFile != null) {//通知媒体库扫描录像文件
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(strRecordFile));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
                // The same sound plays when recording starts and when it stops.
                mAudioPlayUtil.playAudioFile(AudioPlayUtil.RECORD_SOUND);
                mIsRecording = false;
                layoutRecord.setVisibility(View.GONE);
                stopRecordTimer();
            }
        }
    }

    private void saveImg() {
        // The frame is captured here, before exit() stops playback; the file write runs on a new
        // thread to keep disk work off the UI thread. The file is named only by device serial, so
        // each exit overwrites the previous picture for that device.
        if (player != null) {
            final Bitmap bmp = player.capturePicture();
            new Thread() {
                @Override
                public void run() {
                    if (bmp != null) {
                        try {
                            //保存图片
                            String fileName = Environment.getExternalStorageDirectory().getPath() +
                                    "/bnzk/captures/" + cameraInfo.getDeviceSerial() + ".jpg";
                            if(TextUtils.isEmpty(fileName))
                                return;

                            // After the write an Event with code 9 is posted through EventBusUtil;
                            // the finally block recycles the bitmap whether or not the write
                            // threw.
                            EZUtils.saveCapturePictrue(fileName, bmp);
                            //通知刷新图片列表
                            EventBusUtil.sendEvent(new Event(9));
                        } catch (InnerException e) {
                            e.printStackTrace();
                        }finally {
                            if (bmp != null)
                                bmp.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * 截图
     */
    private void onCapturePicBtnClick() {
        // Same storage checks as recording, with capture-specific messages.
        if (!SDCardUtil.isSDCardUseable()) {
            showToast(getString(R.string.remoteplayback_SDCard_disable_use));
            return;
        }

        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            showToast(getString(R.string.remoteplayback_capture_fail_for_memory));
            return;
        }

        if (player != null) {
            new Thread() {
                @Override
                public void run() {
                    // Capture, sound, file write and media scan all run on this new thread; only
                    // the toast is posted back to the UI thread.
                    Bitmap bmp = player.capturePicture();

                    if (bmp != null) {
                        try {
                            mAudioPlayUtil.playAudioFile(AudioPlayUtil.CAPTURE_SOUND);

                            //保存图片
                            Date d = new java.util.Date();

                            // Saved under EZOpenSDK/CapturePicture in a year-month-day folder with
                            // an hour-minute-second-millisecond name, so two captures in the same
                            // millisecond get the same path.
                            final String fileName = Environment.getExternalStorageDirectory().getPath() + "/EZOpenSDK/CapturePicture" +
                                    "/" + String.format("%tY", d) + String.format("%tm", d) + String.format("%td", d) + "/"
                                    + String.format("%tH", d) + String.format("%tM", d) + String.format("%tS", d) + String.format("%tL", d) +
                                    ".jpg";
                            if(TextUtils.isEmpty(fileName))
                                return;

                            EZUtils.saveCapturePictrue(fileName, bmp);
                            MediaScanner mMediaScanner = new MediaScanner(MonitorPlayActivity.this);
                            mMediaScanner.scanFile(fileName, "jpg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getResources().getString(R.string.already_saved_to_volume) + fileName);
                                }
                            });
                        } catch (InnerException e) {
                            e.printStackTrace();
                        }finally {
                            if (bmp != null)
                                bmp.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exit() runs here as well, including after Back already ran it; by then mStatus is 2, so
        // stopRealPlay is skipped and the timer stop finds nothing to cancel. The player is
        // released last.
        exit();
        if (player != null)
            EZOpenSDK.getInstance().releasePlayer(player);
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor_play;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the SDK directly.
        return null;
    }
}
