/*
 * Collects five settlement readings for a chosen tunnel section and submits them with the project,
 * the user and a timestamp. Tapping the section label starts SectionManageActivity with request
 * code 1. onActivityResult stores the returned section and shows its type name, mileage and type
 * image. On save, onClick checks the fields in a fixed order, stops at the first empty one, and
 * passes a SettleReportReqBean to the presenter. reportBack hides loading and, on success, posts
 * Event(5), shows a toast and closes the screen.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.SmSettleReportPresenter;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.Section;
import com.pelbezo.tunnel.proj.SettleReportReqBean;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.view.ISmSettleReportView;

public class SmSettleReportActivity extends BaseActivity<SmSettleReportPresenter> implements ISmSettleReportView {

    @BindView(R.id.etTop)
    EditText etTop;
    @BindView(R.id.etMiddleLeft)
    EditText etMiddleLeft;
    @BindView(R.id.etMiddleRight)
    EditText etMiddleRight;
    @BindView(R.id.etTopLeft)
    EditText etTopLeft;
    @BindView(R.id.etTopRight)
    EditText etTopRight;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSection)
    TextView tvSection;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivType)
    ImageView ivType;

    /**
     * Set once in initData, so the submitted time is when the screen opened rather than when Save
     * was pressed.
     */
    private long reportTime;
    /**
     * Holds the section returned by SectionManageActivity; save reads its id for the request.
     */
    private Section section;

    @Override
    protected SmSettleReportPresenter createPresenter() {
        return new SmSettleReportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_report;
    }

    @Override
    public void initView() {
        setTitle("沉降数据上报");
    }

    @Override
    public void initData() {
        reportTime = System.currentTimeMillis();
        tvTime.setText(DateUtils.convertToString(reportTime, "yyyy.MM.dd HH:mm"));
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @OnClick({R.id.tvSection, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1 pairs with the result code 1 that SectionManageActivity sets when a
            // row is picked.
            case R.id.tvSection:
                Intent intent = new Intent(this, SectionManageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnSave:
                String top = etTop.getText().toString();
                // The checks run in screen order and only the first missing value is reported:
                // with the top value filled and middle left empty, the middle-left toast shows and
                // nothing further is checked.
                if (TextUtils.isEmpty(top)) {
                    showToast("上导拱顶未填");
                    return;
                }
                String middleLeft = etMiddleLeft.getText().toString();
                if (TextUtils.isEmpty(middleLeft)) {
                    showToast("中导左幅未填");
                    return;
                }
                String middleRight = etMiddleRight.getText().toString();
                if (TextUtils.isEmpty(middleRight)) {
                    showToast("中导右幅未填");
                    return;
                }
                String topLeft = etTopLeft.getText().toString();
                if (TextUtils.isEmpty(topLeft)) {
                    showToast("上导左拱腰未填");
                    return;
                }
                String topRight = etTopRight.getText().toString();
                if (TextUtils.isEmpty(topRight)) {
                    showToast("上导右拱腰未填");
                    return;
                }
                // The section check comes after all five readings and tests the displayed mileage
                // text rather than the section field.
                if (TextUtils.isEmpty(tvSection.getText().toString())) {
                    showToast("断面里程未选");
                    return;
                }
                showLoading();
                // Every value is sent as a string; the ids and the time are turned into strings by
                // appending "".
                SettleReportReqBean reportReqBean = new SettleReportReqBean();
                reportReqBean.setProjectId(ProjectManager.getInstance().getProject().getId() + "");
                reportReqBean.setReportTime(reportTime + "");
                reportReqBean.setTop(top);
                reportReqBean.setMiddleLeft(middleLeft);
                reportReqBean.setMiddleRight(middleRight);
                reportReqBean.setTopLeft(topLeft);
                reportReqBean.setUserId(UserManager.getInstance().getUser().getUserId() + "");
                reportReqBean.setTopRight(topRight);
                reportReqBean.setSectionId(section.getId() + "");

                presenter.settleReport(reportReqBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick that SectionManageActivity returns with result code 1 and data is accepted;
        // any other result leaves the current section unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            section = (Section) data.getSerializableExtra("section");
            // The type name goes into the label, and the type's remark is loaded by Glide as the
            // image source for ivType.
            tvType.setText(section.getType().getName());
            tvSection.setText(section.getMileage());
            Glide.with(this).load(section.getType().getRemark()).into(ivType);
        }
    }

    @Override
    public void reportBack(boolean isSuccess) {
        dismissLoading();
        // On failure only the loading indicator is removed, and the entered values stay so they
        // can be sent again.
        if(isSuccess){
            EventBusUtil.sendEvent(new Event(5));
            showToast("上报成功");

            finish();

        }
    }
}
