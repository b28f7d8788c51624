/*
 * Shows one section passed by the caller and lets the user delete it. initView reads the "section"
 * extra and wires the title bar's right text to a delete call through the presenter. initData
 * fills the views from that section. deleteSectionBack finishes with result code 2 on success.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.presenter.SectionDetailPresenter;
import com.pelbezo.tunnel.proj.Section;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.ISectionDetailView;

public class SectionDetailActivity extends BaseActivity<SectionDetailPresenter> implements ISectionDetailView {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvRockType)
    TextView tvRockType;
    @BindView(R.id.tvUo)
    TextView tvUo;
    @BindView(R.id.tvWidth)
    TextView tvWidth;
    /**
     * Right-hand text of the title bar, labelled by setRight and used as the delete button.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivType)
    ImageView ivType;
    private Section section;

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_section_detail;
    }

    @Override
    protected SectionDetailPresenter createPresenter() {
        return new SectionDetailPresenter();
    }

    @Override
    public void initView() {
        setTitle("断面详情");
        setRight("删除断面");
        // This is null when the extra is absent, and initData then leaves all views empty.
        section = (Section) getIntent().getSerializableExtra("section");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteSection(section.getId());
            }
        });
    }

    @Override
    public void initData() {
        if (section != null) {
            // The creation time is formatted with the same pattern the add screen uses.
            tvTime.setText(DateUtils.convertToString(section.getCreatTime(), "yyyy.MM.dd HH:mm"));
            tvName.setText(section.getMileage());

            // A missing rock type or excavation type shows an empty string instead of failing.
            tvRockType.setText(section.getRockType() == null
                    ? ""
                    : section.getRockType().getName());
            tvType.setText(section.getType() == null ? "" : section.getType().getName());
            // With no type, Glide is given an empty string to load into ivType.
            Glide.with(this).load(section.getType() != null ? section.getType().getRemark() : "").into(ivType);
            // uo and width are turned into text with String.valueOf.
            tvUo.setText(String.valueOf(section.getUo()));
            tvWidth.setText(String.valueOf(section.getWidth()));
        }
    }

    @Override
    public void deleteSectionBack(boolean isSuccess) {
        // On failure the screen stays open, and no message is shown here.
        if (isSuccess) {
            showToast("删除成功");
            // Result code 2 is the same value the add screen returns on success.
            setResult(2);
            finish();
        }
    }
}
