/*
 * Shows two child pages, a monitor list and a history page, in one container and switches between
 * them with a top radio group. On a first creation both children are created and loaded together
 * with the monitor page visible. When children already exist, they are looked up and reused. The
 * checked id of the radio group then decides which of the two is shown.
 */
package com.pelbezo.tunnel.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.base.BasePresenter;

public class MmFragment extends BaseFragment {

    @BindView(R.id.rgTop)
    RadioGroup radioGroup;

    /**
     * Slot 0 holds the monitor page and slot 1 the history page; the radio listener picks by these
     * positions.
     */
    private BaseFragment[] fragments = new BaseFragment[2];

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this page only hosts and switches its children.
        return null;
    }

    @Override
    public void bundleData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mm;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    public void initView() {
        // Both slots must be filled before loading, because the whole array is handed over and
        // index 0 is the page shown first. Children restored with this fragment are kept instead.
        fragments[0] = findChildFragment(MmMonitorFragment.class);
        fragments[1] = findChildFragment(MmHistoryFragment.class);
        // A null slot 0 is taken to mean a first creation, so both children are made and loaded at
        // once.
        if (fragments[0] == null) {
            fragments[0] = new MmMonitorFragment();
            fragments[1] = new MmHistoryFragment();
            loadMultipleRootFragment(R.id.container, 0, fragments);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, such as -1 when the group is cleared, matches no case and
                // leaves the visible page unchanged.
                switch (checkedId){
                    case R.id.rbMonitor:
                        showHideFragment(fragments[0]);
                        break;
                    case R.id.rbHistory:
                        showHideFragment(fragments[1]);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
