/*
 * Hosts three child fragments in one container and switches between them with a top radio group.
 * initView either picks up the existing children or creates all three and loads them with the
 * first one showing. It then maps each radio button to showing its own child.
 */
package com.pelbezo.tunnel.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.base.BasePresenter;

public class PmFragment extends BaseFragment {

    @BindView(R.id.rgTop)
    RadioGroup rg;

    /**
     * Indexed in the same order as the radio buttons: basic, info, log.
     */
    private BaseFragment[] fragments = new BaseFragment[3];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pm;
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bundleData(Bundle args) {

    }

    @Override
    public void initView() {
        // Children restored with this fragment are kept instead of being added again.
        fragments[0] = findChildFragment(PmBasicFragment.class);
        fragments[1] = findChildFragment(PmInfoFragment.class);
        fragments[2] = findChildFragment(PmLogFragment.class);
        if (fragments[0] == null) {
            fragments[0] = new PmBasicFragment();
            fragments[1] = new PmInfoFragment();
            fragments[2] = new PmLogFragment();
            // The 0 makes the first child the one shown at start; the other two are added to the
            // container but hidden.
            loadMultipleRootFragment(R.id.container, 0, fragments);
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here leaves the current child showing.
                switch (checkedId){
                    case R.id.rbBasic:
                        showHideFragment(fragments[0]);
                        break;
                    case R.id.rbInfo:
                        showHideFragment(fragments[1]);
                        break;
                    case R.id.rbLog:
                        showHideFragment(fragments[2]);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {

    }
}
