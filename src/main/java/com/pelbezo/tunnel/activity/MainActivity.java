/*
 * Runs the home screen: a grid of four fixed function tiles, a notice list, an unread-message
 * count and the current top-level company, all reloaded by pull-to-refresh. Each refresh sends
 * three presenter requests, and the IMainView methods below apply the matching results. The
 * company list sets tag, lev1Orgs and lev1Pos, which the company picker dialog later reads, and
 * the chosen company is handed to OrgManager. Every onResume also requests the version, and
 * versionBack may open an update dialog that downloads an APK and launches the installer.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MainFunctionAdapter;
import com.pelbezo.tunnel.adpater.NoticeAdapter;
import com.pelbezo.tunnel.adpater.SelectFilterOrgAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MainPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.MainFunction;
import com.pelbezo.tunnel.proj.Notice;
import com.pelbezo.tunnel.proj.VersionBean;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IMainView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vector.update_app.view.NumberProgressBar;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.download.Callback;
import com.yanzhenjie.kalle.download.Download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MainActivity extends BaseActivity<MainPresenter> implements OnItemClickListener, IMainView, OnRefreshListener {
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvProjectNum)
    TextView tvProjectNum;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.recyclerFunc)
    RecyclerView recyclerFunc;
    @BindView(R.id.recycler)
    RecyclerView recyclerGg;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;

    private MainFunctionAdapter functionAdapter;
    private SelectFilterOrgAdapter selectFilterOrgAdapter;
    private NoticeAdapter ggAdapter;
    /**
     * The company currently chosen, kept in step with OrgManager and with the tvName and
     * tvProjectNum labels.
     */
    private FilterOrg filterOrg;
    /**
     * Starts empty and is replaced as a whole by lev1OrgsBack; the picker builds its adapter from
     * whatever list is here when it opens, so it picks up a refresh made between openings.
     */
    private List<FilterOrg> lev1Orgs = new ArrayList<>();
    private int lev1Pos;//选中公司
    /**
     * 标志 0--正常数据  1--未加入任何公司  2--公司列表获取失败，请刷新重试
     */
    private int tag;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int titleBarType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        functionAdapter = new MainFunctionAdapter();
        functionAdapter.setOnItemClickListener(this);
        ggAdapter = new NoticeAdapter();
        ggAdapter.setOnItemClickListener(this);
        recyclerFunc.setAdapter(functionAdapter);
        recyclerGg.setAdapter(ggAdapter);
        // Shown by the notice list while it has no items, for example before the first refresh
        // returns.
        ggAdapter.setEmptyView(R.layout.layout_empty_data);
        // Loads the user's head icon into the logo, falling back to the launcher icon when loading
        // fails; UserManager must already hold a user here.
        Glide.with(this).load(UserManager.getInstance().getUser().getHeadIcon()).error(R.mipmap.ic_launcher_tunel).into(ivLogo);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Tile ids are not positions: the list order is 0, 1, 3, 2, and onItemClick switches on
        // the id, so tapping the fourth tile (position 3, id 2) opens MeActivity.
        List<MainFunction> list = new ArrayList<>();
        list.add(new MainFunction(0, "工程管理", null, R.drawable.ic_project_manage));
        list.add(new MainFunction(1, "数据管理", null, R.drawable.ic_project_data));
        list.add(new MainFunction(3, "公司架构", null, R.drawable.ic_me_company));
        list.add(new MainFunction(2, "个人中心", null, R.drawable.ic_setting));
        functionAdapter.setNewInstance(list);
        // Starts the refresh animation, which calls onRefresh, so notices, the message count and
        // companies load on first show.
        refresh.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the update check in versionBack can show its
        // dialog again each time.
        presenter.getVersion();
    }

    @OnClick({R.id.tvMore, R.id.ivLogo, R.id.tvName, R.id.tvMeMessage})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only tag 0 opens the picker; with no companies (1) or a failed load (2), tapping the
            // name does nothing.
            case R.id.tvName://公司选择
                if (tag == 1) {
                    //未加入任何公司
                } else if (tag == 2) {
                    //获取公司列表失败，请刷新重试
                } else if (tag == 0) {
                    //正常数据
                    dialogLev1Orgs();
                }
                break;
            case R.id.tvMore://通知公告更多
                startActivity(new Intent(this, NoticeListActivity.class));
                break;
            case R.id.tvMeMessage://消息中心
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }

    /**
     * Bottom sheet listing lev1Orgs; a new SelectFilterOrgAdapter is made each time it opens.
     */
    private void dialogLev1Orgs() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)// 内容栏位置 底部
                .backgroundColorRes(R.color.colorAnyLayer)// 内容栏背景色
                .cancelableOnTouchOutside(true)//外部点击取消
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("选择公司");
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        selectFilterOrgAdapter = new SelectFilterOrgAdapter(lev1Orgs);
                        selectFilterOrgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already selected returns at once and
                                // leaves the dialog open.
                                if (lev1Pos == position) {
                                    return;
                                }
                                // Moves the selected flag from the old row to the tapped one. With
                                // lev1Pos 0 and a tap on row 2, row 0 is cleared, row 2 is set and
                                // lev1Pos becomes 2; then OrgManager and the labels take row 2 and
                                // the dialog closes.
                                lev1Orgs.get(lev1Pos).setSelected(false);
                                lev1Orgs.get(position).setSelected(true);
                                lev1Pos = position;
                                selectFilterOrgAdapter.notifyDataSetChanged();
                                filterOrg = lev1Orgs.get(lev1Pos);
                                OrgManager.getInstance().setOrg(filterOrg);
                                tvName.setText(filterOrg.getName());
                                tvProjectNum.setText("工程项目数：" + filterOrg.getProjectNums() + "项");
                                layer.dismiss();
                            }
                        });
                        recyclerView.setAdapter(selectFilterOrgAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // One listener serves both lists, so the adapter type tells which list was tapped.
        if (adapter instanceof MainFunctionAdapter) {
            switch (functionAdapter.getData().get(position).getId()) {
                case 0:
                    startActivity(new Intent(this, ProjectActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(this, DmActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, MeActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, MyTeamActivity.class));
                    break;
            }
        } else if (adapter instanceof NoticeAdapter) {
            // Opens the tapped notice in WebActivity.
            WebActivity.startWebActivity(this, ggAdapter.getData().get(position));
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 6 clears the stored user entry, opens login and finishes this screen so that
        // back does not return to it.
        if (event.getCode() == 6) {
            App.spf.edit().putString("user", null).apply();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void cover(String url) {

    }

    @Override
    public void logo(String url) {//凑数

    }

    @Override
    public void permission(List<String> list) {// 凑数

    }

    @Override
    public void noticesData(List<Notice> list) {
        // A null list marks a failed request: the refresh ends as failed and the old notices stay,
        // while an empty list replaces them.
        if (list != null) {
            refresh.finishRefresh(true);
            ggAdapter.setNewInstance(list);
        } else {
            refresh.finishRefresh(false);
        }
    }

    @Override
    public void versionBack(VersionBean.Version version) {
        if (version != null) {
            String versionName = version.getVersion();
            String versionLocal = Utils.getVersionName(this);
            int isForce = version.getForce();
            // The dialog shows only when compareVersion of the server version against the local
            // one is positive; otherwise nothing happens.
            if (Utils.compareVersion(versionName, versionLocal) > 0) {
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_update)
                        .backgroundColorRes(R.color.colorAnyLayer)// 内容栏背景色
                        .cancelableOnClickKeyBack(false)
                        .cancelableOnTouchOutside(false)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                LinearLayout linearLayout = layer.getView(R.id.layoutUpdateBtn);
                                TextView mustUpdate = layer.getView(R.id.mustUpdate);
                                // A force value of 1 shows only the mustUpdate button; any other
                                // value shows the optional button row instead.
                                if (isForce == 1) {
                                    //强制更新
                                    mustUpdate.setVisibility(View.VISIBLE);
                                } else {
                                    linearLayout.setVisibility(View.VISIBLE);
                                }
                                ((TextView) layer.getView(R.id.content)).setText(version.getTips());
                            }
                        })
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(final Layer layer, View view) {
                                final NumberProgressBar npb = layer.getView(R.id.npb);
                                final TextView mustUpdate = layer.getView(R.id.mustUpdate);
                                final LinearLayout updateBtn = layer.getView(R.id.layoutUpdateBtn);
                                // The bar is set up on each click, before the switch, so it is
                                // ready whichever update button was pressed.
                                npb.setMax(100);
                                npb.setUnreachedBarHeight(20);
                                npb.setReachedBarHeight(20);
                                npb.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.INVISIBLE);
                                switch (view.getId()) {
                                    case R.id.mustUpdate:
                                    case R.id.update:
                                        // Both button sets are hidden before the download starts,
                                        // so a second tap cannot start another download.
                                        mustUpdate.setVisibility(View.GONE);
                                        updateBtn.setVisibility(View.GONE);
                                        npb.setVisibility(View.VISIBLE);
                                        download(version.getAppUrl(), layer);
                                        break;
                                }
                            }
                        }, R.id.mustUpdate, R.id.update)
                        .onClickToDismiss(R.id.cancel)// 内容栏子控件 R.id.cancel 的点击以触发取消
                        .show();
            }
        }
    }

    @Override
    public void lev1OrgsBack(List<FilterOrg> list) {
        // Three outcomes set tag for the name click: a non-empty list (0) selects its first
        // company, while an empty list (1) or null (2) shows a message and leaves lev1Orgs and
        // lev1Pos as they were.
        if (list != null) {
            if (list.size() > 0) {
                tag = 0;
                // The received list is kept by reference and its first item is flagged, so the
                // picker opens with row 0 marked.
                lev1Orgs = list;
                lev1Pos = 0;
                lev1Orgs.get(lev1Pos).setSelected(true);
                filterOrg = list.get(lev1Pos);
                OrgManager.getInstance().setOrg(filterOrg);
                tvName.setText(filterOrg.getName());
                tvProjectNum.setText("工程项目数：" + filterOrg.getProjectNums() + "项");
            } else {
                showToast("未加入任何公司");
                tvName.setText("未加入任何公司");
                tag = 1;
            }
        } else {
            tag = 2;
            showToast("获取公司列表失败，请刷新重试");
            tvName.setText("失败，请刷新重试");
        }
        // The loading indicator shown in onRefresh is dismissed here, whatever the outcome, and
        // not by the notice or message callbacks.
        dismissLoading();
    }

    @Override
    public void msgNumBack(int num) {
        tvMsgNum.setText(String.valueOf(num));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Three requests go out together; noticesData ends the refresh animation, and lev1OrgsBack
        // hides the loading indicator.
        showLoading();
        presenter.getNotices(0L);
        presenter.getMsgNum();
        presenter.getLev1Orgs();
    }

    private void download(String url, final Layer layer) {
        // The APK is saved as bnzk.apk under the app's private files/download folder, so every
        // download uses the same path.
        Kalle.Download.get(url).directory(getFilesDir() + "/download")
                .fileName("bnzk.apk")
                .onProgress(new Download.ProgressBar() {
                    @Override
                    public void onProgress(int progress, long byteCount, long speed) {
                        // The bar is looked up from the layer on every progress call, and progress
                        // goes straight into it; the click handler set its maximum to 100.
                        NumberProgressBar npb = layer.getView(R.id.npb);
                        npb.setProgress(progress);
                    }
                }).perform(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFinish(String path) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    fileUri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", new File(path));//android 7.0以上
                } else {
                    new File(path).getParentFile().setExecutable(true, false); // the installer reaches and reads it in the app's own folder
                    new File(path).setReadable(true, false);
                    fileUri = Uri.fromFile(new File(path));
                }
                // The APK MIME type makes the system package installer handle the view intent.
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                startActivity(intent);
            }

            @Override
            public void onException(Exception e) {
                // Failure or cancellation shows a message and closes the update dialog, so the
                // next onResume can offer the update again.
                showToast("下载失败");
                layer.dismiss();
            }

            @Override
            public void onCancel() {
                showToast("异常中断");
                layer.dismiss();
            }
        });
    }
}
