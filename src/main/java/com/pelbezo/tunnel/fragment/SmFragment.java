/*
 * Hosts two child list fragments, settlement at index 0 and gas at index 1, in one container and
 * switches between them with a top radio group. initView first looks for children that are already
 * attached, and it creates and loads both only when none are found. The radio listener then shows
 * the chosen child via showHideFragment. There is no presenter, so createPresenter returns null.
 */
package com.pelbezo.tunnel.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.base.BasePresenter;

public class SmFragment extends BaseFragment {
    @BindView(R.id.rgTop)
    RadioGroup rg;
    /**
     * The order matters: index 0 is shown first and maps to rbChenJiang, and index 1 maps to
     * rbWaSi.
     */
    private BaseFragment[] fragments = new BaseFragment[2];


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fragments[0] = findChildFragment(SmSettleFragment.class);
        fragments[1] = findChildFragment(SmGasFragment.class);
        // Loads both children and shows index 0 (settle) first. The other starts hidden. Children
        // restored with this fragment are kept instead.
        if (fragments[0] == null) {
            fragments[0] = new SmSettleFragment();
            fragments[1] = new SmGasFragment();
            loadMultipleRootFragment(R.id.container, 0, fragments);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons fall through, so the current child stays shown.
                switch (checkedId) {
                    case R.id.rbChenJiang:
                        showHideFragment(fragments[0]);
                        break;
                    case R.id.rbWaSi:
                        showHideFragment(fragments[1]);
                        break;


                }
            }
        });
    }

    @Override
    protected int titleBarType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sm;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bundleData(Bundle args) {

    }
}
