/*
 * Shows a web page in an AgentWeb view placed inside the container. Callers start it with either a
 * URL or a Notice. initView picks a title from a few known URLs or from the notice, then loads the
 * page. The screen has no presenter and loads no data of its own.
 */
package com.pelbezo.tunnel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.proj.Notice;

public class WebActivity extends BaseActivity {
    private AgentWeb agentWeb;

    /**
     * The page is passed as the "url" extra; only the four URLs checked in initView get a title.
     */
    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The notice is passed as a Serializable extra, and its link URL and title are read back in
     * initView.
     */
    public static void startWebActivity(Context context, Notice bean) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.webContainer)
    FrameLayout container;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Notice bean = (Notice) intent.getSerializableExtra("bean");
        // Known URLs are matched before the notice is checked, so a notice only takes effect when
        // the url is not one of these four. In that case its link replaces url, whether url was
        // null or not.
        if ("file:///android_asset/network.html".equals(url)) {
            setTitle("用户协议");
        } else if ("file:///android_asset/privacy.html".equals(url)) {
            setTitle("隐私政策");
        } else if ("https://www.vendor.example/#/product".equals(url)) {
            setTitle("产品介绍");
        } else if ("https://www.vendor.example/#/".equals(url)) {
            setTitle("关于我们");
        } else if (bean != null) {
            url = bean.getLinkUrl();
            setTitle(bean.getTitle());
        }
        // MATCH_PARENT both ways, so the web view fills the container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

}
