/*
 * Form screen for adding a section to the current project. initData stamps the creation time.
 * Tapping either type field asks the presenter for dictionary entries under the code "CO_ET" or
 * "CO_RT". getDictionaryBack shows those entries in a bottom dialog, and a pick fills the text
 * field and stores the chosen id. Saving checks that five inputs are non-empty, builds a
 * SectionReqBean and sends it through the presenter; sectionAddBack finishes with result code 2 on
 * success. The shared pos and adapter fields belong to whichever dialog is open.
 */
package com.pelbezo.tunnel.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.presenter.SectionAddPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.SectionReqBean;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.ISectionAddView;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class SectionAddActivity extends BaseActivity<SectionAddPresenter> implements ISectionAddView {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvRockType)
    TextView tvRockType;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etWidth)
    EditText etWidth;
    @BindView(R.id.etUo)
    EditText etUo;
    /**
     * Id of the chosen excavation type; it stays 0 until a "CO_ET" pick, and save also requires
     * tvType to have text.
     */
    private long typeId;
    /**
     * Id of the chosen rock type, set by a "CO_RT" pick.
     */
    private long rockTypeId;
    /**
     * Taken once in initData, in milliseconds, and sent as a string, so the shown time and the
     * saved time agree.
     */
    private long createTime;
    private DictionaryAdapter adapter;
    private int pos;

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_section_add;
    }

    @Override
    protected SectionAddPresenter createPresenter() {
        return new SectionAddPresenter();
    }

    @Override
    public void initView() {
        setTitle("新增断面");
    }

    @Override
    public void initData() {
        createTime = System.currentTimeMillis();
        tvTime.setText(DateUtils.convertToString(createTime, "yyyy.MM.dd HH:mm"));
    }

    @OnClick({R.id.btnSave,R.id.tvType,R.id.tvRockType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvType:
                // The argument is the dictionary code; it comes back as id in getDictionaryBack
                // and decides which field the dialog fills.
                presenter.getExcavationType("CO_ET");
                break;
            case R.id.tvRockType:
                presenter.getExcavationType("CO_RT");
                break;
            case R.id.btnSave:
                // The checks stop at the first empty input and show one message; only emptiness is
                // checked, not number format.
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("断面里程未填");
                    return;
                }
                String width = etWidth.getText().toString();
                if (TextUtils.isEmpty(width)){
                    showToast("断面宽度未填");
                    return;
                }
                // The two type fields are judged by their displayed text, which only a dialog pick
                // sets.
                String rockTypeStr = tvRockType.getText().toString();
                if (TextUtils.isEmpty(rockTypeStr)){
                    showToast("围岩类别未选");
                    return;
                }
                String uo = etUo.getText().toString();
                if (TextUtils.isEmpty(uo)){
                    showToast("断面uo值未填");
                    return;
                }
                String typeStr = tvType.getText().toString();
                if (TextUtils.isEmpty(typeStr)){
                    showToast("开挖类型未选");
                    return;
                }
                // The loading indicator is dismissed in sectionAddBack, whatever the outcome.
                showLoading();
                SectionReqBean bean=new SectionReqBean();
                // The project comes from the ProjectManager singleton, and getProject must return
                // non-null here.
                bean.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                bean.setCreateTime(String.valueOf(createTime));
                bean.setExcavationTypeId(String.valueOf(typeId));
                // The mileage text is sent as both mileage and name.
                bean.setMileage(name);
                bean.setRockTypeId(String.valueOf(rockTypeId));
                bean.setUo(uo);
                bean.setWidth(width);
                bean.setName(name);
                presenter.addSection(bean);
                break;
        }
    }

    @Override
    public void sectionAddBack(boolean isSuccess) {
        dismissLoading();
        // On failure the form stays open with its inputs, and no message is shown here.
        if (isSuccess){
            showToast("新增断面成功");
            // Result code 2 tells the caller that a section was added.
            setResult(2);
            finish();
        }
    }

    @Override
    public void getDictionaryBack(String id, List<Dictionary> dictionaries) {
        // A null list shows no dialog.
        if (dictionaries!=null) {
            // pos indexes the highlighted item in the open dialog. It restarts at -1, since nothing
            // is marked when a dialog opens.
            pos=-1;
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_select_recycler)
                    .backgroundColorRes(R.color.colorAnyLayer)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .gravity(Gravity.BOTTOM)
                    .bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            TextView tvTitle = layer.getView(R.id.tvTitle);
                            if ("CO_ET".equals(id)) {
                                tvTitle.setText("请选择开挖类型");
                            } else if ("CO_RT".equals(id)) {
                                tvTitle.setText("请选择围岩类别");
                            }
                            RecyclerView recycler = layer.getView(R.id.recycler);
                            // Assigned to the activity field so the item handler can reach it as
                            // SectionAddActivity.this.adapter, since the handler's own adapter
                            // parameter shadows the name.
                            adapter = new DictionaryAdapter(dictionaries);
                            recycler.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // A tap on the item that is already marked is ignored.
                                    if (position == pos) return;
                                    // Marks the new item before unmarking the old one: with pos at
                                    // -1 and a tap on item 2, item 2 is selected and the unmark is
                                    // skipped because pos < 0.
                                    dictionaries.get(position).setSelected(true);
                                    if (pos >= 0) dictionaries.get(pos).setSelected(false);
                                    SectionAddActivity.this.adapter.notifyDataSetChanged();
                                    pos = position;
                                    if ("CO_ET".equals(id)) {
                                        tvType.setText(SectionAddActivity.this.adapter.getData().get(pos).getName());
                                        typeId=SectionAddActivity.this.adapter.getData().get(pos).getId();
                                        // The remark of an excavation type is loaded into ivType
                                        // with Glide, so it serves as the image source.
                                        Glide.with(SectionAddActivity.this).load(SectionAddActivity.this.adapter.getData().get(pos).getRemark()).into(ivType);
                                    } else if ("CO_RT".equals(id)) {
                                        tvRockType.setText(SectionAddActivity.this.adapter.getData().get(pos).getName());
                                        rockTypeId=SectionAddActivity.this.adapter.getData().get(pos).getId();
                                    }

                                    // Each pick closes the dialog; the next dialog starts with pos
                                    // at -1 and a fresh adapter.
                                    layer.dismiss();
                                }
                            });
                        }
                    })
                    .onClickToDismiss(R.id.ivClose)
                    .show();
        }
    }
}
