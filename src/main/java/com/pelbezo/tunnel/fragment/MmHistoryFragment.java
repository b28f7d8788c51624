/*
 * Empty second tab of MmFragment: it inflates fragment_mm_history and creates no presenter, so it
 * has no arguments, view setup or data loading.
 */
package com.pelbezo.tunnel.fragment;

import android.os.Bundle;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.base.BasePresenter;

public class MmHistoryFragment extends BaseFragment {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bundleData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mm_history;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
