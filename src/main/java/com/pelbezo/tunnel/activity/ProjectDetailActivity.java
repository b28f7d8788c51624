/*
 * Shows one project's details as three fragments switched by the top radio group. It also offers a
 * bottom dialog that opens one of four report screens. The project comes from ProjectManager,
 * where ProjectActivity stored it before starting this screen, and the project's name becomes the
 * title. No presenter is created, and initData does nothing.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.base.BaseFragment;
import com.pelbezo.tunnel.base.BasePresenter;
import com.pelbezo.tunnel.fragment.MmFragment;
import com.pelbezo.tunnel.fragment.PmFragment;
import com.pelbezo.tunnel.fragment.SmFragment;
import com.pelbezo.tunnel.manager.ProjectManager;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * 工程详情
 */
public class ProjectDetailActivity extends BaseActivity {
    @BindView(R.id.rgTop)
    RadioGroup rgTop;
    @BindView(R.id.btnReport)
    Button btnReport;

    /**
     * Index 0 is PmFragment, 1 is SmFragment and 2 is MmFragment; the radio listener shows them by
     * these indices.
     */
    private BaseFragment[] fragments = new BaseFragment[3];

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_detail;
    }

    @Override
    public void initView() {
        // When the activity is recreated, the fragments are found again by class, so new copies
        // are not added on top of the restored ones.
        fragments[0] = findFragment(PmFragment.class);
        fragments[1] = findFragment(SmFragment.class);
        fragments[2] = findFragment(MmFragment.class);

        // All three fragments are loaded into the container together, unless they were restored
        // with the activity. The checked radio button then decides which one is visible.
        if (fragments[0] == null) {
            fragments[0] = new PmFragment();
            fragments[1] = new SmFragment();
            fragments[2] = new MmFragment();
            loadMultipleRootFragment(R.id.container, 0, fragments);
        }
        // rbProject shows index 0, rbSafety shows index 1 and rbMonitor shows index 2; any other
        // id changes nothing.
        rgTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMonitor:
                        showHideFragment(fragments[2]);
                        break;
                    case R.id.rbSafety:
                        showHideFragment(fragments[1]);
                        break;
                    case R.id.rbProject:
                        showHideFragment(fragments[0]);
                        break;
                    default:
                }
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnyLayer.dialog(ProjectDetailActivity.this)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .contentView(R.layout.dialog_report_btns)
                        .gravity(Gravity.BOTTOM)
                        .onClick(new Layer.OnClickListener() {
                            @Override
                            public void onClick(Layer layer, View v) {
                                Intent intent = null;
                                switch (v.getId()) {
                                    // This btnReport is the button inside the dialog layout, not
                                    // the activity's btnReport field.
                                    case R.id.btnReport:
                                        intent = new Intent(ProjectDetailActivity.this, PmInfoReportActivity.class);
                                        break;
                                    case R.id.btnLogReport:
                                        intent = new Intent(ProjectDetailActivity.this, PmLogReportActivity.class);
                                        break;
                                    case R.id.btnGasReport:
                                        intent = new Intent(ProjectDetailActivity.this, SmGasReportActivity.class);
                                        break;
                                    case R.id.btnSettleReport:
                                        intent = new Intent(ProjectDetailActivity.this, SmSettleReportActivity.class);
                                        break;
                                }
                                if (intent != null) startActivity(intent);
                                layer.dismiss();
                            }
                        }, R.id.btnReport, R.id.btnLogReport, R.id.btnGasReport, R.id.btnSettleReport)
                        .show();
            }
        });
        // getProject() is expected to return the project that ProjectActivity stored, since its
        // name is read here without a check.
        setTitle(ProjectManager.getInstance().getProject().getName());
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void initData() {

    }

}
