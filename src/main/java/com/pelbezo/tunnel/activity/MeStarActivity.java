/*
 * Lists the current user's starred monitors, lets the user unstar one and opens live view for a
 * tapped device. Pull-to-refresh first needs a video access token: a cached one in App.spf is used
 * while it has not expired, otherwise the presenter fetches one and assessTokenBack caches it.
 * Both paths hand the token to the EZOpenSDK singleton and then request the star list, which
 * starListBack shows. The token field gates device lookups, and position carries the tapped row
 * from onItemChildClick to the presenter's notStar reply. onDestroy clears the SDK token.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelbezo.tunnel.App;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.MeStarAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.MeStarPresenter;
import com.pelbezo.tunnel.proj.AssessTokenBean;
import com.pelbezo.tunnel.proj.Monitor;
import com.pelbezo.tunnel.view.IMeStarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;

import java.util.List;

public class MeStarActivity extends BaseActivity<MeStarPresenter> implements IMeStarView, OnRefreshListener, OnItemChildClickListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MeStarAdapter starAdapter;
    private String token;
    /**
     * Row whose checkbox was last tapped; notStar removes or re-checks this row, and a second tap
     * before the reply arrives overwrites it.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_star;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected MeStarPresenter createPresenter() {
        return new MeStarPresenter();
    }

    @Override
    public void initView() {
        setTitle("我的关注");
        starAdapter = new MeStarAdapter();
        recycler.setAdapter(starAdapter);
        starAdapter.setEmptyView(R.layout.layout_empty_data);
        // Both the checkbox and the whole row are child-click targets; onItemChildClick branches
        // on which id was hit.
        starAdapter.addChildClickViewIds(R.id.cb);
        starAdapter.addChildClickViewIds(R.id.layout);
        starAdapter.setOnItemChildClickListener(this);
        refresh.setOnRefreshListener(this);
        // autoRefresh runs onRefresh, which starts the token-then-list chain; the loading
        // indicator shown in initData is hidden by starListBack or by the token failure branch.
        refresh.autoRefresh();
    }

    @Override
    public void initData() {
        showLoading();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String tokenJson = App.spf.getString("assessToken", null);
        if (tokenJson != null) {
            AssessTokenBean.AssessToken assessToken = gson.fromJson(tokenJson, AssessTokenBean.AssessToken.class);
            // Expiry is compared with the wall clock in milliseconds, so an expireTime equal to
            // now already counts as expired and forces a new token.
            if (assessToken.getExpireTime() <= System.currentTimeMillis()) {
                presenter.getAssessToken();
            } else {
                token = assessToken.getAccessToken();
                EZOpenSDK.getInstance().setAccessToken(token);
                presenter.getStarList(UserManager.getInstance().getUser().getUserId());
            }
        } else {
            presenter.getAssessToken();
        }
    }

    @Override
    public void assessTokenBack(AssessTokenBean.AssessToken assessToken) {
        if (assessToken != null) {
            SharedPreferences.Editor edit = App.spf.edit();
            // Stored as JSON under the same key onRefresh reads, so later refreshes skip the token
            // request until expireTime passes.
            edit.putString("assessToken", gson.toJson(assessToken));
            edit.apply();
            token = assessToken.getAccessToken();
            EZOpenSDK.getInstance().setAccessToken(token);
            presenter.getStarList(UserManager.getInstance().getUser().getUserId());
        } else {
            showToast("错误，请刷新重试");
            // No list request is made on failure, so the adapter keeps whatever rows it showed
            // before.
            refresh.finishRefresh(false);
            dismissLoading();
        }
    }

    @Override
    public void starListBack(List<Monitor> monitorList) {
        dismissLoading();
        // Null signals a failed request and the old rows stay; a list, even an empty one, replaces
        // the whole data set.
        if (monitorList == null) {
            refresh.finishRefresh(false);
        } else {
            refresh.finishRefresh(true);
            starAdapter.setNewInstance(monitorList);
        }
    }

    @Override
    public void notStar(boolean result) {
        dismissLoading();
        if (result) {
            showToast("取消收藏成功");
            // The row is dropped only after the server confirms, using the index saved in
            // onItemChildClick.
            starAdapter.getData().remove(position);
            starAdapter.notifyDataSetChanged();
        } else {
            showToast("取消收藏失败");
            // The checkbox is set back to checked so the row again shows as starred after the
            // failed request.
            CheckBox cb = (CheckBox) starAdapter.getViewByPosition(position, R.id.cb);
            cb.setChecked(true);
            starAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cb) {
            showLoading();
            // Saved before the request because notStar only gets a boolean and must find the row
            // through this field.
            this.position = position;
            presenter.notStar(starAdapter.getData().get(position).getId());
        } else if (view.getId() == R.id.layout) {
            // token is set only once a token was read or fetched, so until then, or after a failed
            // fetch, device lookup is refused.
            if (token == null) {
                showToast("获取监控视频通行证失败");
            } else {
                String serialCode = starAdapter.getData().get(position).getSerialCode();
                // The device lookup runs in an AsyncTask so the SDK call and its network check
                // stay off the main thread.
                new GetDeviceInfoTask(serialCode).execute();
            }
        }
    }

    /**
     * Looks up one device by serial code: loading is shown before, hidden after, and a found
     * device opens MonitorPlayActivity.
     */
    private class GetDeviceInfoTask extends AsyncTask<Void, Void, EZDeviceInfo> {
        private String serialCode;

        public GetDeviceInfoTask(String serialCode) {
            this.serialCode = serialCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MeStarActivity.this.showLoading();
        }

        @Override
        protected EZDeviceInfo doInBackground(Void... params) {
            // Without a network the SDK is not called and null is returned, which onPostExecute
            // reports as a failed lookup.
            if (!ConnectionDetector.isNetworkAvailable(MeStarActivity.this)) {
                return null;
            }
            try {
                return EZOpenSDK.getInstance().getDeviceInfo(serialCode);
            } catch (BaseException e) {
                // SDK errors are only logged and also end as null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(EZDeviceInfo deviceInfo) {
            super.onPostExecute(deviceInfo);
            // If the activity is finishing, the task returns before touching any UI, so neither
            // the loading dismissal nor navigation happens.
            if (isFinishing()) {
                return;
            }
            MeStarActivity.this.dismissLoading();
            if (deviceInfo != null) {
                Intent intent = new Intent(MeStarActivity.this, MonitorPlayActivity.class);
                intent.putExtra("deviceInfo", deviceInfo);
                MeStarActivity.this.startActivity(intent);
            } else {
                MeStarActivity.this.showToast("获取设备信息失败，无法查看");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the token set into the shared SDK instance; the next visit sets it again in
        // onRefresh or assessTokenBack.
        EZOpenSDK.getInstance().setAccessToken(null);
    }
}
