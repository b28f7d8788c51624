/*
 * Runs the plan-adjustment screen for the current project. The user picks a plan kind (month, year
 * or total), a plan date, a data type, start and end dates and amounts, and the screen saves them
 * through PlanEditPresenter. Pull-to-refresh loads the plan for the chosen date. A dialog can move
 * the project's completion date, and the screen then rebuilds its header and date from the updated
 * project. The fields type, dateTime, startTime and endTime are shared by the pickers, setViews
 * and store. The presenter answers through monthPlanBack, updateTimeBack and savePlanBack.
 */
package com.pelbezo.tunnel.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.PlanEditPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.PlanEdit;
import com.pelbezo.tunnel.proj.PlanEditReq;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IPlanEditView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

/**
 * The activity serves as its own text watcher for the four month amount fields and as its own
 * refresh listener. It also takes the presenter's results through IPlanEditView.
 */
public class PlanEditActivity extends BaseActivity<PlanEditPresenter> implements IPlanEditView, TextWatcher, OnRefreshListener {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvPlanTotal)
    TextView tvPlanTotal;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.etPlanType2)
    EditText etPlanType2;
    @BindView(R.id.etPlanType3)
    EditText etPlanType3;
    @BindView(R.id.etPlanType4)
    EditText etPlanType4;
    @BindView(R.id.etPlanType5)
    EditText etPlanType5;
    @BindView(R.id.etPlan)
    EditText etPlan;
    @BindView(R.id.etPlanName)
    EditText etPlanName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.btnStore)
    Button btnStore;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout5)
    LinearLayout layout5;

    /**
     * Kept as a field so that updateTimeBack can close the completion-date dialog once the
     * presenter reports success.
     */
    private DialogLayer layer;

    /**
     * Holds the last plan that getMonthPlan returned. It stays null until a load succeeds.
     */
    private PlanEdit planEdit;

    /**
     * 1 = month, 2 = year, 3 = total, set by the radio buttons.
     */
    private int type = 1;//默认月计划
    private long dateTime;//选择的计划日期
    private long endTime;//结束
    private long startTime;//开始

    /**
     * Built in initData and reused by every data-type dialog, so the list is created once per
     * initData call.
     */
    private DictionaryAdapter typeAdapter;

    /**
     * Index into typeAdapter's data of the last picked data type. It is only set from the type
     * dialog.
     */
    private int typePos;

    /**
     * Completion date picked in the dialog, in milliseconds. It is 0 until a pick is made. It is
     * sent to updatePro and written into the project only when updateTimeBack reports success.
     */
    private long newTime = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    protected PlanEditPresenter createPresenter() {
        return new PlanEditPresenter();
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void initView() {
        setTitle("计划调整");
        setRight("修改");
        // Each branch sets type before calling setViews, because setViews switches on type. A
        // checked id outside the three buttons leaves type and the views unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMonth:
                        type = 1;
                        setViews();
                        break;
                    case R.id.rbYear:
                        type = 2;
                        setViews();
                        break;
                    case R.id.rbTotal:
                        type = 3;
                        setViews();
                        break;
                }
            }
        });
        // All four fields share one watcher, and sumPlan rereads every field, so an edit to any
        // field recomputes the whole total.
        etPlanType2.addTextChangedListener(this);
        etPlanType3.addTextChangedListener(this);
        etPlanType4.addTextChangedListener(this);
        etPlanType5.addTextChangedListener(this);

        // The method reference goes to this activity's own onRefresh, so a pull gives the same
        // result as the autoRefresh in initData.
        refresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initData() {
        // These three data types carry ids 1 to 3 and start unselected. A new list replaces the
        // old one each time initData runs.
        List<Dictionary> list = new ArrayList<>();
        list.add(new Dictionary(1, "开挖", false));
        list.add(new Dictionary(2, "仰拱", false));
        list.add(new Dictionary(3, "二衬", false));
        typeAdapter = new DictionaryAdapter(list);

        // Starts at the current time but never goes past the project's completion time. For
        // example, if the project completed in an earlier month, the date label and the plan name
        // both show that month instead of the current one.
        dateTime = System.currentTimeMillis();
        if (dateTime > ProjectManager.getInstance().getProject().getCompleteTime()) {
            dateTime = ProjectManager.getInstance().getProject().getCompleteTime();
        }
        String dateStr = DateUtils.convertToString(dateTime, "yyyy.MM");
        tvDate.setText(dateStr);
        // The default name follows the month format because type starts at 1.
        etPlanName.setText(dateStr + "月计划");
        // Header shows the whole project span, from start date to completion date, and the
        // project's total with an "m" suffix.
        tvTime.setText(DateUtils.convertToString(ProjectManager.getInstance().getProject().getStartDate(), "yyyy.MM.dd")
                + " - " + DateUtils.convertToString(ProjectManager.getInstance().getProject().getCompleteTime(), "yyyy.MM.dd"));
        tvTotal.setText(ProjectManager.getInstance().getProject().getTotal() + "m");
        // Starts a refresh, which reaches onRefresh through the listener set in initView and asks
        // the presenter for the plan of dateTime.
        refresh.autoRefresh();
    }

    @OnClick({R.id.tvDate, R.id.tvType, R.id.tvStartTime, R.id.tvEndTime, R.id.tvRight, R.id.btnStore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStore: {
                store();
                break;
            }
            case R.id.tvRight: {
                // A new dialog is built on each click. Its reference replaces the previous one in
                // layer.
                layer = AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_pro_update)
                        .gravity(Gravity.CENTER)
                        .backgroundColorRes(R.color.colorAnyLayer);
                layer.bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        // This local tvTime is the dialog's label and shadows the activity's
                        // header field of the same name. Inside this binder, every use of tvTime
                        // refers to the dialog's view.
                        TextView tvTime = layer.getView(R.id.tvTime);
                        Button btnSure = layer.getView(R.id.btnSure);
                        tvTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The new completion date can be picked from the current
                                // completion time up to the end of 2050. Picking a date stores it
                                // in newTime and shows it on the dialog label.
                                TimeSelector timeSelector = new TimeSelector(PlanEditActivity.this, new TimeSelector.ResultHandler() {
                                    @Override
                                    public void handle(Date date) {
                                        newTime = date.getTime();
                                        tvTime.setText(DateUtils.convertToString(newTime, "yyyy.MM.dd"));
                                    }
                                }, ProjectManager.getInstance().getProject().getCompleteTime(), DateUtils.convertToLong("2050.12.31", "yyyy.MM.dd"));
                                timeSelector.setMode(TimeSelector.MODE.YMD);
                                // The picker opens on the current completion time, which is its
                                // lower bound.
                                timeSelector.setNowTime(ProjectManager.getInstance().getProject().getCompleteTime());
                                timeSelector.show();
                            }
                        });
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The check reads the label text, not newTime. The loading
                                // indicator shown here is dismissed in updateTimeBack, whatever
                                // the result.
                                String dateStr = tvTime.getText().toString();
                                if (TextUtils.isEmpty(dateStr)) {
                                    showToast("请选择截止时间");
                                    return;
                                }
                                showLoading();
                                presenter.updatePro(newTime);
                            }
                        });
                    }
                }).onClickToDismiss(R.id.btnCancel).show();
                break;
            }
            case R.id.tvStartTime: {
                // Start and end pickers are both limited to the project's span, and both open on
                // the plan date. Each picker writes only its own field and label.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        startTime = date.getTime();
                        tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd"));
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(), ProjectManager.getInstance().getProject().getCompleteTime());
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setNowTime(dateTime);
                timeSelector.show();
                break;
            }
            case R.id.tvEndTime: {
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        endTime = date.getTime();
                        tvEndTime.setText(DateUtils.convertToString(endTime, "yyyy.MM.dd"));
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(), ProjectManager.getInstance().getProject().getCompleteTime());
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setNowTime(dateTime);
                timeSelector.show();
                break;
            }
            case R.id.tvDate: {
                // A picked plan date replaces dateTime, and setViews rewrites the date label and
                // plan name in the format for the current type.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        dateTime = date.getTime();
                        setViews();
                    }
                }, ProjectManager.getInstance().getProject().getStartDate(), ProjectManager.getInstance().getProject().getCompleteTime());
                // Month plans pick year and month, and year plans pick only the year. Type 3 hides
                // tvDate in setViews, so no mode is set for it here.
                if (type == 1) {
                    timeSelector.setMode(TimeSelector.MODE.YM);
                } else if (type == 2) {
                    timeSelector.setMode(TimeSelector.MODE.Y);
                }
                timeSelector.setNowTime(dateTime);
                timeSelector.show();
                break;
            }
            case R.id.tvType: {
                // Bottom sheet listing typeAdapter's types. It closes on an outside touch, on the
                // back key or through ivClose.
                AnyLayer.dialog(this)
                        .contentView(R.layout.dialog_select_recycler)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView tvTitle = layer.getView(R.id.tvTitle);
                                tvTitle.setText("请选择上报数据类型");
                                RecyclerView rv = layer.getView(R.id.recycler);
                                // The listener is set again each time the dialog opens. It
                                // replaces the previous one, so it always dismisses the dialog
                                // that is open now.
                                typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The data type is only shown; the plan kind (type) stays
                                        // as the radio buttons set it.
                                        typePos = position;
                                        tvType.setText(typeAdapter.getData().get(typePos).getName());
                                        layer.dismiss();
                                    }
                                });
                                rv.setAdapter(typeAdapter);
                            }
                        }).onClickToDismiss(R.id.ivClose)
                        .show();
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Only the finished edit matters, so the total is recomputed here. The two methods above stay
     * empty because TextWatcher requires them.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        sumPlan();
    }

    /**
     * Recomputes the month total shown in tvPlanTotal from the four amount fields, whichever field
     * changed.
     */
    private void sumPlan() {
        String s2 = etPlanType2.getText().toString();
        String s3 = etPlanType3.getText().toString();
        String s4 = etPlanType4.getText().toString();
        String s5 = etPlanType5.getText().toString();
        double f2, f3, f4, f5;
        try {
            // An empty field counts as 0, so a partly filled form still shows a total.
            f2 = !TextUtils.isEmpty(s2) ? Double.parseDouble(s2) : 0;
            f3 = !TextUtils.isEmpty(s3) ? Double.parseDouble(s3) : 0;
            f4 = !TextUtils.isEmpty(s4) ? Double.parseDouble(s4) : 0;
            f5 = !TextUtils.isEmpty(s5) ? Double.parseDouble(s5) : 0;
        } catch (NumberFormatException e) {
            // An amount still being typed, such as "." or "-", is no number yet: the total stays.
            return;
        }

        // For example, "12.5", an empty field, "3" and "0" give 15.5. That sum passes through
        // Utils.doubleHalfDown before it is shown.
        double total = f2 + f3 + f4 + f5;
        tvPlanTotal.setText(String.valueOf(Utils.doubleHalfDown(total)));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Loads the plan for the current dateTime. The result comes back in monthPlanBack, which
        // ends the refresh animation.
        presenter.getMonthPlan(dateTime);
    }

    @Override
    public void monthPlanBack(PlanEdit planEdit) {
        // A null plan means the load failed. The refresh ends as failed, and planEdit keeps its
        // earlier value.
        if (planEdit != null) {
            this.planEdit = planEdit;
            refresh.finishRefresh(true);
        } else {
            refresh.finishRefresh(false);
            showToast("获取计划失败");
        }
    }

    @Override
    public void updateTimeBack(boolean success) {
        dismissLoading();
        if (success) {
            // Writes the new completion date into the shared project before initData runs, so that
            // initData clamps dateTime and builds the header range against the new date.
            ProjectManager.getInstance().getProject().setCompleteTime(newTime);
            layer.dismiss();
            // Reruns the screen setup: it rebuilds the type list, recomputes dateTime, rewrites
            // the header and starts a new refresh. It also resets tvDate and etPlanName to the
            // month format.
            initData();
            // initData labels the date and names the plan as for a month plan; the chosen kind
            // relabels them.
            setViews();
        }
    }

    @Override
    public void savePlanBack(boolean success) {
        dismissLoading();
        // A failed save keeps the screen open with the plan as typed.
        if (success) {
            finish();
        }
    }

    /**
     * Month plans show the per-rock-type rows (layout1 to layout5) and hide the single plan row.
     * Year and total plans do the opposite. Total plans also hide the date and start where the
     * project starts, with the start time disabled, and the plan name is rebuilt from dateTime each time.
     */
    private void setViews() {
        switch (type) {
            case 1:
                tvStartTime.setEnabled(true);
                layout.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.VISIBLE);
                layout5.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(DateUtils.convertToString(dateTime, "yyyy.MM"));
                etPlanName.setText(DateUtils.convertToString(dateTime, "yyyy.MM") + "月计划");
                break;
            case 2:
                tvStartTime.setEnabled(true);
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(DateUtils.convertToString(dateTime, "yyyy"));
                etPlanName.setText(DateUtils.convertToString(dateTime, "yyyy") + "年计划");
                break;
            case 3:
                tvStartTime.setEnabled(false);
                layout.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                etPlanName.setText("总计划");
                startTime = ProjectManager.getInstance().getProject().getStartDate();
                tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd"));
                break;
        }
    }

    /**
     * Checks name, type, start and end in that order and stops at the first empty one with a
     * toast. Start and end labels are only filled by their pickers, so non-empty labels mean
     * startTime and endTime were picked. A type outside 1 to 3 leaves the activity open, as does a
     * save that fails.
     */
    private void store() {
        String name = etPlanName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("计划名称不能为空");
            return;
        }
        String typeStr = tvType.getText().toString();
        if (TextUtils.isEmpty(typeStr)) {
            showToast("计划类型不能为空");
            return;
        }
        String startTimeStr = tvStartTime.getText().toString();
        if (TextUtils.isEmpty(startTimeStr)) {
            showToast("开始时间不能为空");
            return;
        }
        String endTimeStr = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(endTimeStr)) {
            showToast("结束时间不能为空");
            return;
        }
        // Type 1 sends the four month amounts. Types 2 and 3 send one plan amount taken from
        // etPlan. In every branch, showLoading comes before the presenter call so that
        // savePlanBack can dismiss it.
        switch (type) {
            case 1:
                String s2 = etPlanType2.getText().toString();
                String s3 = etPlanType3.getText().toString();
                String s4 = etPlanType4.getText().toString();
                String s5 = etPlanType5.getText().toString();
                PlanEditReq req = new PlanEditReq();
                req.setName(name);
                // Start and end are sent as their millisecond values in decimal strings, not as
                // the formatted labels.
                req.setStartTime(String.valueOf(startTime));
                req.setEndTime(String.valueOf(endTime));
                req.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                req.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                // Empty amounts are sent as "0", which matches how sumPlan counts them.
                req.setRockType2(TextUtils.isEmpty(s2) ? "0" : s2);
                req.setRockType3(TextUtils.isEmpty(s3) ? "0" : s3);
                req.setRockType4(TextUtils.isEmpty(s4) ? "0" : s4);
                req.setRockType5(TextUtils.isEmpty(s5) ? "0" : s5);
                showLoading();
                presenter.savePlan(req);
                break;
            case 2:
                // Year and total plans read the same etPlan field, and their requests differ only
                // in the name and times already set.
                String plan = etPlan.getText().toString();
                PlanEditReq req2 = new PlanEditReq();
                req2.setName(name);
                req2.setStartTime(String.valueOf(startTime));
                req2.setEndTime(String.valueOf(endTime));
                req2.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                req2.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                req2.setPlan(TextUtils.isEmpty(plan) ? "0" : plan);
                showLoading();
                presenter.savePlan(req2);
                break;
            case 3:
                String planStr = etPlan.getText().toString();
                PlanEditReq req3 = new PlanEditReq();
                req3.setName(name);
                // For a total plan, startTime is the project start date, set by setViews when the
                // total button was checked, because its picker is disabled.
                req3.setStartTime(String.valueOf(startTime));
                req3.setEndTime(String.valueOf(endTime));
                req3.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                req3.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                req3.setPlan(TextUtils.isEmpty(planStr) ? "0" : planStr);
                showLoading();
                presenter.savePlan(req3);
                break;
        }
    }
}
