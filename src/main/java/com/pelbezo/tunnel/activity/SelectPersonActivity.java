/*
 * Shows a screen with the person-selection title, its layout and title-bar style 2, with no
 * presenter and nothing loaded in initData.
 */
package com.pelbezo.tunnel.activity;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BasePresenter;

public class SelectPersonActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_person;
    }

    @Override
    public void initView() {
        setTitle("人员选择");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this screen makes no presenter calls.
        return null;
    }
}
