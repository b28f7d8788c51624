/*
 * Lists monitoring devices in a pull-to-refresh list, handles favoriting, and opens a live-view
 * screen for a tapped device. Each refresh first makes sure the video SDK holds an access token. A
 * cached token in shared preferences is reused while it is unexpired; otherwise the presenter
 * fetches a new one, and assessTokenBack stores it and then requests the list. The first load
 * waits from initData until the page becomes visible, and an event with code 9 refreshes again.
 * Tapping a row fetches device info off the main thread and hands it to MonitorPlayActivity.
 */
package com.pelbezo.tunnel.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.activity.MonitorPlayActivity;
import com.pelbezo.tunnel.adpater.MonitorAdapter;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.presenter.MmMonitorPresenter;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.Monitor;
import com.pelbezo.tunnel.view.IMmMonitorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;

import java.util.List;

public class MmMonitorFragment extends BaseFragment<MmMonitorPresenter> implements IMmMonitorView, OnRefreshLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MonitorAdapter monitorAdapter;
    /**
     * Set by initData and consumed by the next onSupportVisible, so the first refresh runs once,
     * when the page is actually shown.
     */
    private boolean isRefresh;
    /**
     * Token last handed to the SDK; it stays null until a refresh obtains one, and row taps are
     * refused while it is null.
     */
    private String token;

    @Override
    protected MmMonitorPresenter createPresenter() {
        return new MmMonitorPresenter();
    }

    @Override
    public void bundleData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mm_monitor;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    public void initView() {
        refresh.setOnRefreshLoadMoreListener(this);
        monitorAdapter = new MonitorAdapter();
        // Only taps on the checkbox and on the row layout reach onItemChildClick.
        monitorAdapter.addChildClickViewIds(R.id.cb, R.id.layout);
        monitorAdapter.setOnItemChildClickListener(this);
        recycler.setAdapter(monitorAdapter);

        // The adapter shows this view while its data list is empty.
        monitorAdapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isRefresh) {
            showLoading();
            // autoRefresh makes the layout call onRefresh, which starts the token and list
            // requests.
            refresh.autoRefresh();
            isRefresh = false;
        }
    }

    @Override
    public void initData() {
        isRefresh = true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks for the same list as a refresh, and monitorListBack then replaces the
        // adapter data instead of appending to it.
        presenter.getMonitorList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // assessTokenBack stores the cached token as JSON under this key.
        String str = App.spf.getString("assessToken", null);

        if (!TextUtils.isEmpty(str)) {
            AssessTokenBean.AssessToken assessToken = gson.fromJson(str, AssessTokenBean.AssessToken.class);

            //判断是否过期
            if (assessToken.getExpireTime() <= System.currentTimeMillis()) {
                // Expiry is compared in epoch milliseconds, so a token whose expireTime equals the
                // current millis also counts as expired and is fetched again.
                presenter.getAssessToken();
            } else {
                //有效时
                token = assessToken.getAccessToken();
                // The token is set on the SDK singleton here, so later device-info lookups use it.
                EZOpenSDK.getInstance().setAccessToken(token);
                presenter.getMonitorList();
            }
        } else {
            // With no cached token, as on a first run, a fresh one is fetched.
            presenter.getAssessToken();
        }
    }

    @Override
    public void monitorListBack(List<Monitor> datas) {
        // A null list ends both refresh and load-more as failed and keeps the current items. An
        // empty list is accepted and shows the empty view.
        if (datas != null) {
            monitorAdapter.setNewInstance(datas);
            refresh.finishRefresh(true);
            refresh.finishLoadMore(true);
        } else {
            refresh.finishRefresh(false);
            refresh.finishLoadMore(false);
        }
        dismissLoading();
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        switch (event.getCode()) {
            // Event code 9 reloads the list through the same refresh path.
            case 9:
                refresh.autoRefresh();
                break;
        }
    }

    @Override
    public void assessTokenBack(AssessTokenBean.AssessToken data) {
        if (data != null) {
            SharedPreferences.Editor editor = App.spf.edit();
            // The token is cached so that later refreshes skip the fetch until it expires.
            editor.putString("assessToken", gson.toJson(data));
            editor.apply();

            token = data.getAccessToken();
            EZOpenSDK.getInstance().setAccessToken(data.getAccessToken());
            presenter.getMonitorList();
        } else {
            // On a failed fetch the toast asks for a retry, and the refresh indicator closes as
            // failed.
            showToast("错误，请刷新重试");
            refresh.finishRefresh(false);
            dismissLoading();
        }
    }

    @Override
    public void star(boolean ok) {
        // Closes the loading dialog opened in onItemChildClick whatever the outcome; only success
        // shows a message.
        dismissLoading();
        if (ok) {
            showToast("收藏成功");
        }
    }

    @Override
    public void notStar(boolean ok) {
        dismissLoading();
        if (ok) {
            showToast("取消收藏成功");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cb) {   //处理CheckBox的点击事件
            showLoading();
            // The checkbox has already toggled when the click arrives, so its new state chooses
            // between star and unstar.
            boolean isChecked = ((CheckBox) view).isChecked();

            if (isChecked) {
                //收藏
                presenter.star(monitorAdapter.getData().get(position).getId());
            } else {
                //取消收藏
                presenter.notStar(monitorAdapter.getData().get(position).getId());
            }
        } else if (view.getId() == R.id.layout) {
            // Without a token set by a refresh, no device info is requested.
            if(token == null){
                showToast("获取监控通行证失败");
            }else {
                String serialCode = monitorAdapter.getData().get(position).getSerialCode();
                new GetDeviceInfoTask(serialCode).execute();
            }
        }
    }

    /**
     * Looks up device info for one serial code off the main thread. Back on the main thread, it
     * opens the play screen or shows a failure toast.
     */
    private class GetDeviceInfoTask extends AsyncTask<Void, Void, EZDeviceInfo> {

        private String serialCode;

        public GetDeviceInfoTask(String serialCode){
            this.serialCode = serialCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected EZDeviceInfo doInBackground(Void... params) {
            // Without a network the lookup is skipped and null is returned, which onPostExecute
            // reports as a failure.
            if (!ConnectionDetector.isNetworkAvailable(getActivity()))
                return null;
            try {
                return EZOpenSDK.getInstance().getDeviceInfo(serialCode);
            } catch (BaseException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(EZDeviceInfo result) {
            super.onPostExecute(result);
            // If the fragment has left its activity or the activity is finishing, no UI is touched,
            // including the loading dialog.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            dismissLoading();
            if (result != null) {
                Intent i = new Intent(context, MonitorPlayActivity.class);
                i.putExtra("deviceInfo", result);
                startActivity(i);
            } else {
                showToast("获取设备信息失败，无法查看");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the token from the shared SDK instance when this page is destroyed; the cached
        // copy in preferences stays.
        EZOpenSDK.getInstance().setAccessToken(null);
    }
}
