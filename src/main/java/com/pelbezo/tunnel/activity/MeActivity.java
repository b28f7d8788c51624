/*
 * Shows the signed-in user's profile header and a list of actions, and runs the in-app update
 * flow. initView sets up the list's tap handler and fills name, phone and avatar from UserManager.
 * initData fills the list using the adapter created in initView, so it must run after it. The
 * check-update row asks the presenter for version info, which returns through versionBack; a newer
 * version opens a dialog whose button calls download, and download hands the finished APK to the
 * system installer. Tapping the avatar or name opens MeEditActivity, and event code 8 from that
 * screen makes receiveEvent reload the name and avatar.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MeAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MePresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.MainFunction;
import com.pelbezo.tunnel.proj.VersionBean;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IMeView;
import com.vector.update_app.view.NumberProgressBar;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.download.Callback;
import com.yanzhenjie.kalle.download.Download;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * The presenter reports update checks back through IMeView.versionBack. The screen opts into
 * event-bus delivery so that receiveEvent can react to profile changes.
 */
public class MeActivity extends BaseActivity<MePresenter> implements IMeView {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ivHeadIcon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Created in initView and filled in initData. The click listener reads the tapped item's id
     * from its data.
     */
    private MeAdapter meAdapter;

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public void initView() {
        meAdapter = new MeAdapter();
        recycler.setAdapter(meAdapter);
        // The switch keys on getId() rather than on position, so reordering the rows in initData
        // does not change what each row does.
        meAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (meAdapter.getData().get(position).getId()) {
                case 0://产品页面
                    WebActivity.startWebActivity(MeActivity.this, "https://www.company.example/#/product");
                    break;
                case 1://客服
                    // Asks for confirmation first. The sure button uses ACTION_DIAL, which opens
                    // the dialer with the number filled in instead of placing the call, so no call
                    // permission is needed.
                    AnyLayer.dialog(MeActivity.this)
                            .cancelableOnClickKeyBack(true)
                            .cancelableOnTouchOutside(true)
                            .contentView(R.layout.dialog_alert)
                            .backgroundColorRes(R.color.colorAnyLayer)
                            .bindData(new Layer.DataBinder() {
                                @Override
                                public void bindData(Layer layer) {
                                    ((TextView) layer.getView(R.id.tv1)).setText("是否拨打客服专线400-000-0000？");
                                }
                            })
                            .onClick(new Layer.OnClickListener() {
                                         @Override
                                         public void onClick(Layer layer, View view) {
                                             Intent intent = new Intent(Intent.ACTION_DIAL);
                                             Uri data = Uri.parse("tel:4000000000");
                                             intent.setData(data);
                                             startActivity(intent);
                                             layer.dismiss();
                                         }
                                     }, R.id.sure
                            )
                            .onClickToDismiss(R.id.cancel)
                            .show();
                    break;
                case 2://网站首页
                    WebActivity.startWebActivity(MeActivity.this, "https://www.company.example/#/");
                    break;
                case 3://检查更新
                    // Nothing is shown here; the result arrives later in versionBack, which
                    // decides between the dialog and a toast.
                    presenter.getVersion();
                    break;
                case 4://账号登出
                    // Logout asks for confirmation. Only the sure button posts event code 6 and
                    // closes this screen; cancel just dismisses the dialog.
                    AnyLayer.dialog(MeActivity.this)
                            .contentView(R.layout.dialog_alert)
                            .backgroundColorRes(R.color.colorAnyLayer)
                            .onClick(new Layer.OnClickListener() {
                                         @Override
                                         public void onClick(Layer layer, View view) {
                                             if (view.getId() == R.id.sure) {
                                                 layer.dismiss();
                                                 // Code 6 goes to whatever subscribes on the event
                                                 // bus, and this screen then finishes itself.
                                                 EventBusUtil.sendEvent(new Event<>(6));
                                                 finish();
                                             }
                                         }
                                     }, R.id.sure
                            )
                            .onClickToDismiss(R.id.cancel)
                            .show();
                    break;
                case 5://我的项目
                    Intent projIntent = new Intent(MeActivity.this, MyProjectActivity.class);
                    startActivity(projIntent);
                    break;
                case 6://我的收藏
                    Intent starIntent = new Intent(MeActivity.this, MeStarActivity.class);
                    startActivity(starIntent);
                    break;
                default:
                    break;
            }
        });

        // The header is filled once here from the cached user. Later, only receiveEvent with code
        // 8 refreshes it, and it updates the name and avatar but not the phone.
        tvName.setText(UserManager.getInstance().getUser().getUserName());
        tvPhone.setText(UserManager.getInstance().getUser().getPhone());
        // placeholder shows the default image while the avatar loads. receiveEvent uses error
        // instead, so there the default image appears only if loading fails.
        Glide.with(this).load(UserManager.getInstance().getUser().getHeadIcon()).placeholder(R.drawable.head_icon).into(ivHeadIcon);
    }

    @Override
    public void initData() {
        // Rows are added in display order. The update row's subtitle shows the installed version;
        // for example, a versionName of 1.2.0 gives 版本号：V1.2.0.
        List<MainFunction> list = new ArrayList<>();
        list.add(new MainFunction(6, "我的收藏", null, R.drawable.ic_me_star));
        list.add(new MainFunction(1, "我的客服", null, R.drawable.ic_customer_service));
        list.add(new MainFunction(3, "检查更新", "版本号：V" + Utils.getVersionName(this), R.drawable.ic_update));
        list.add(new MainFunction(4, "账号登出", null, R.drawable.ic_me_setting));
        meAdapter.setNewInstance(list);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int titleBarType() {
        return 1;
    }

    /**
     * The avatar and the name both open the edit screen, while the phone line has no click
     * handler.
     */
    @OnClick({R.id.ivHeadIcon, R.id.tvName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHeadIcon:
            case R.id.tvName:
                startActivity(new Intent(this, MeEditActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // MeEditActivity posts code 8 after a successful save, once it has written the new name
        // and avatar into the shared cached user, so the reads here pick up the saved values.
        if (event.getCode() == 8) {
            tvName.setText(UserManager.getInstance().getUser().getUserName());
            Glide.with(this).load(UserManager.getInstance().getUser().getHeadIcon()).error(R.drawable.head_icon).into(ivHeadIcon);
        }
    }

    /**
     * The presenter passes null when the check failed. Otherwise the sign of
     * Utils.compareVersion(remote, local) picks the outcome. A positive result, such as 1.3.0
     * against a local 1.2.0, opens the update dialog. Zero shows the up-to-date toast, and a
     * negative result shows nothing.
     */
    @Override
    public void versionBack(VersionBean.Version version) {
        if (version != null) {
            String versionName = version.getVersion();
            String versionLocal = Utils.getVersionName(this);
            int isForce = version.getForce();
            if (Utils.compareVersion(versionName, versionLocal) > 0) {
                // Neither the back key nor an outside tap closes this dialog, so the user leaves
                // it only through its buttons.
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_update)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .cancelableOnClickKeyBack(false)
                        .cancelableOnTouchOutside(false)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                LinearLayout updateBtnLayout = layer.getView(R.id.layoutUpdateBtn);
                                TextView mustUpdateView = layer.getView(R.id.mustUpdate);
                                // A force value of 1 makes only mustUpdate visible. Any other
                                // value makes the updateBtnLayout row visible instead.
                                if (isForce == 1) {
                                    mustUpdateView.setVisibility(View.VISIBLE);
                                } else {
                                    updateBtnLayout.setVisibility(View.VISIBLE);
                                }
                                ((TextView) layer.getView(R.id.content)).setText(version.getTips());
                            }
                        })
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View view) {
                                NumberProgressBar progressBar = layer.getView(R.id.npb);
                                TextView mustUpdateView = layer.getView(R.id.mustUpdate);
                                LinearLayout updateBtnLayout = layer.getView(R.id.layoutUpdateBtn);
                                // The bar is set up on every click, before the id check. A max of
                                // 100 matches the percentage that the download progress callback
                                // reports.
                                progressBar.setMax(100);
                                progressBar.setUnreachedBarHeight(20);
                                progressBar.setReachedBarHeight(20);
                                progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.INVISIBLE);
                                switch (view.getId()) {
                                    case R.id.mustUpdate:
                                    case R.id.update:
                                        // Both update buttons hide the choice controls and show
                                        // the bar, so the same dialog can't start a second
                                        // download.
                                        mustUpdateView.setVisibility(View.GONE);
                                        updateBtnLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        download(version.getAppUrl(), layer);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }, R.id.mustUpdate, R.id.update)
                        .onClickToDismiss(R.id.cancel)
                        .show();
            } else if (Utils.compareVersion(versionName, versionLocal) == 0) {
                showToast("当前已是最新版本，无需更新！");
            }

        } else {
            showToast("检查更新失败");
        }
    }

    /**
     * Downloads the APK into a download folder under the app's private files directory and
     * advances the dialog's progress bar as data arrives. On success the file goes straight to the
     * installer. On an exception or a cancel, a toast is shown and the dialog is dismissed, so a
     * retry means tapping check update again.
     */
    private void download(String url, Layer layer) {
        Kalle.Download.get(url).directory(getFilesDir() + "/download")
                .fileName("bnzk.apk")
                .onProgress(new Download.ProgressBar() {
                    @Override
                    public void onProgress(int progress, long byteCount, long speed) {
                        // The bar is looked up on each progress callback instead of being held in
                        // a field; progress is a percentage from 0 to 100.
                        NumberProgressBar progressBar = layer.getView(R.id.npb);
                        progressBar.setProgress(progress);
                    }
                })
                .perform(new Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(String path) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(MeActivity.this, getPackageName() + ".fileprovider", new File(path));
                        } else {
                            new File(path).getParentFile().setExecutable(true, false); // the installer reaches and reads it in the app's own folder
                            new File(path).setReadable(true, false);
                            uri = Uri.fromFile(new File(path));
                        }
                        // The APK MIME type makes the system route this intent to its package
                        // installer.
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    }

                    @Override
                    public void onException(Exception e) {
                        showToast("下载失败");
                        layer.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        showToast("异常中断");
                        layer.dismiss();
                    }

                    @Override
                    public void onEnd() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me;
    }
}
