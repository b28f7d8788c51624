/*
 * Lets a user report tunnel construction progress for the current project: it loads the last
 * report, prefills a form from it and posts a new report through the presenter. initData asks the
 * presenter for the last report, and the answer arrives in lastReportData, which stores it and
 * calls setViewsData. A successful post in reportBack starts the same reload, so the form is
 * refilled from the report just sent. Choosing a type in the bottom dialog reruns setViewsData on
 * the stored report. Edits to the four mileage fields go through afterTextChanged, which
 * recomputes this cycle's progress and adds it to the stored month, year and start totals for
 * display.
 */
package com.pelbezo.tunnel.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.pelbezo.tunnel.presenter.PmInfoReportPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ExcavationInvertLining;
import com.pelbezo.tunnel.proj.LastReportInfoBean;
import com.pelbezo.tunnel.proj.ReportInfo;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IPmInfoReportView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

/**
 * Serves as the presenter's view callback and as the one TextWatcher shared by all four mileage
 * fields, so an edit in any of them reruns the same recomputation.
 */
public class PmInfoReportActivity extends BaseActivity<PmInfoReportPresenter> implements IPmInfoReportView, TextWatcher {


    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvCycleTime)
    TextView tvCycleTime;
    @BindView(R.id.tvRockType)
    TextView tvRockType;
    /**
     * Bound to the plan time id and typed by the user; its text is required before posting and is
     * sent as the plan time unchanged.
     */
    @BindView(R.id.tvPlanTime)
    EditText etPlanTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Filled by afterTextChanged with the computed progress; the report sends this view's text,
     * not the thisProgress field.
     */
    @BindView(R.id.etThisProgress)
    TextView etThisProgress;
    @BindView(R.id.etStartMileagePrefix)
    EditText etStartMileagePrefix;
    @BindView(R.id.tvStartMileage)
    EditText tvStartMileage;
    @BindView(R.id.etEndMileage)
    EditText etEndMileage;
    @BindView(R.id.etEndMileagePrefix)
    EditText etEndMileagePrefix;
    @BindView(R.id.tvMonthTotal)
    TextView tvMonthTotal;
    @BindView(R.id.tvYearTotal)
    TextView tvYearTotal;
    @BindView(R.id.tvStartTotal)
    TextView tvStartTotal;

    /**
     * typeAdapter is built once in initData and reused by every type dialog, so its selection
     * flags carry over between openings; rockTypeAdapter is rebuilt for each rock dialog.
     */
    private DictionaryAdapter typeAdapter;
    private DictionaryAdapter rockTypeAdapter;
    /**
     * Report type id, 1 to 3 as in the initData list; it picks which section of the last report
     * setViewsData reads and is sent as the report type.
     */
    private int type = 1;

    /**
     * Last report returned by the presenter; null until the first lastReportData call, and
     * setViewsData does nothing while it is null.
     */
    private LastReportInfoBean.ResultBean info;

    /**
     * Baselines taken from the last report and never raised by edits, so repeated recomputation
     * does not pile up: with a month total of 100.0, progress 1.5 shows 101.5, and a later edit
     * giving 2.0 shows 102.0, not 103.5.
     */
    private double monthTotal;
    private double yearTotal;
    private double startTotal;


    private double thisProgress;
    /**
     * Epoch milliseconds. A startTime of 0 means no start is known, which makes the end-time
     * handler skip its range check; endTime is set to the current time in initData, and cycleTime
     * is end minus start.
     */
    private long startTime, endTime, cycleTime;
    private int rockType=1;
    /**
     * Only rockTypePos starts at -1; typePos starts at 0, matching the first type entry, which is
     * created already selected.
     */
    private int typePos, rockTypePos = -1;

    @Override
    protected PmInfoReportPresenter createPresenter() {
        return new PmInfoReportPresenter();
    }


    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void initView() {
        setTitle("上报进度");
        // All four mileage fields share this activity as their watcher, so each keystroke in any
        // of them reaches afterTextChanged.
        etStartMileagePrefix.addTextChangedListener(this);
        etEndMileagePrefix.addTextChangedListener(this);
        tvStartMileage.addTextChangedListener(this);
        etEndMileage.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // The loading indicator stays up until lastReportData dismisses it.
        showLoading();
        endTime = System.currentTimeMillis();
        tvEndTime.setText(DateUtils.convertToString(endTime, "yyyy.MM.dd HH:mm"));
        // Needs a current project in ProjectManager; the result comes back in lastReportData.
        presenter.getLastReportInfo(ProjectManager.getInstance().getProject().getId());

        // The ids 1 to 3 must match the cases in setViewsData; only the first entry starts
        // selected, matching type 1 and typePos 0.
        List<Dictionary> dictionaryList = new ArrayList<>();
        dictionaryList.add(new Dictionary(1, "开挖", true));
        dictionaryList.add(new Dictionary(2, "仰拱", false));
        dictionaryList.add(new Dictionary(3, "二衬", false));
        typeAdapter = new DictionaryAdapter(dictionaryList);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_info_report;
    }


    @OnClick({R.id.tvType, R.id.tvStartTime, R.id.tvRockType, R.id.btnReport, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvType:
                // The dialog reuses the typeAdapter built in initData, so this case needs initData
                // to have run first.
                AnyLayer.dialog(this).
                        contentView(R.layout.dialog_select_recycler).
                        gravity(Gravity.BOTTOM).
                        cancelableOnTouchOutside(true).
                        cancelableOnClickKeyBack(true).
                        backgroundColorRes(R.color.colorAnyLayer).
                        bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                TextView tvTitle = layer.getView(R.id.tvTitle);
                                tvTitle.setText("请选择上报数据类型");
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                typeAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Tapping the entry that is already chosen leaves the
                                        // dialog open and the form unchanged.
                                        if (typePos == i) {
                                            return;
                                        }
                                        // The old flag is cleared before the new one is set, so
                                        // one entry stays marked.
                                        typeAdapter.getData().get(typePos).setSelected(false);
                                        typeAdapter.getData().get(i).setSelected(true);
                                        typeAdapter.notifyDataSetChanged();
                                        typePos = i;
                                        tvType.setText(typeAdapter.getData().get(typePos).getName());
                                        type = typeAdapter.getData().get(typePos).getId();
                                        // Switching type throws away what was typed and refills
                                        // the form from the last report of the new type.
                                        setViewsData();
                                        layer.dismiss();
                                    }
                                });
                                recyclerView.setAdapter(typeAdapter);
                            }
                        }).onClickToDismiss(R.id.ivClose).
                        show();
                break;
            case R.id.tvStartTime:
                // The picker gets the current startTime and now; the range check against endTime
                // happens in the handler once a date is picked.
                TimeSelector startSelector = new TimeSelector(PmInfoReportActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        // The cycle time is computed only once the other end of the range is
                        // known. A start at or after the end is rejected, and the start time and
                        // its label keep their old values.
                        if (endTime != 0) {
                            if (date.getTime() >= endTime) {
                                showToast("开始时间不能大于等于结束时间");
                                return;
                            } else {
                                cycleTime = endTime - date.getTime();
                                tvCycleTime.setText(String.valueOf(DateUtils.getGapTime(cycleTime)));
                            }
                        }
                        startTime = date.getTime();
                        tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd HH:mm"));
                    }
                }, startTime, System.currentTimeMillis());
                startSelector.setMode(TimeSelector.MODE.YMDHM);
                startSelector.setNowTime(System.currentTimeMillis());
                startSelector.show();
                break;
            case R.id.tvEndTime:
                // Same picker as for the start time, but the handler checks the picked date
                // against startTime.
                TimeSelector endSelector = new TimeSelector(PmInfoReportActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date date) {
                        // This mirrors the start-time check: an end time not after the start time
                        // is refused with a toast and not taken.
                        if (startTime != 0) {
                            if (startTime >= date.getTime()) {
                                showToast("结束时间不能小于开始时间");
                                return;
                            } else {
                                cycleTime = date.getTime() - startTime;
                                tvCycleTime.setText(String.valueOf(DateUtils.getGapTime(cycleTime)));
                            }
                        }
                        endTime = date.getTime();
                        tvEndTime.setText(DateUtils.convertToString(endTime, "yyyy.MM.dd HH:mm"));
                    }
                }, startTime, System.currentTimeMillis());
                endSelector.setMode(TimeSelector.MODE.YMDHM);
                endSelector.setNowTime(System.currentTimeMillis());
                endSelector.show();
                break;
            case R.id.tvRockType:
                // The keyboard is hidden before the rock list is fetched; the list is loaded again
                // on each tap and arrives in rockTypeBack.
                Utils.hideSoftInput(PmInfoReportActivity.this);
                presenter.getRockType();
                break;
            case R.id.btnReport:
                // The checks run in this order; the first empty field shows its toast and nothing
                // is posted.
                if (TextUtils.isEmpty(etStartMileagePrefix.getText().toString())) {
                    showToast("开始里程代号未填");
                    return;
                }
                if (TextUtils.isEmpty(etEndMileagePrefix.getText().toString())) {
                    showToast("结束里程代号未填");
                    return;
                }
                String startMileage = tvStartMileage.getText().toString();
                if (TextUtils.isEmpty(startMileage)) {
                    showToast("开始里程未填");
                    return;
                }
                String endMileage = etEndMileage.getText().toString();
                if (TextUtils.isEmpty(endMileage)) {
                    showToast("结束里程未填");
                    return;
                }
                if (TextUtils.isEmpty(tvRockType.getText().toString())) {
                    showToast("未选择围岩类别");
                    return;
                }
                // The start time label is empty when the chosen type had no last report and no
                // start has been picked.
                if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showToast("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    showToast("请选择结束时间");
                    return;
                }
                String thisProgress = etThisProgress.getText().toString();
                if (TextUtils.isEmpty(thisProgress)) {
                    showToast("本环进尺未填");
                    return;
                }
                String planTime = etPlanTime.getText().toString();
                if (TextUtils.isEmpty(planTime)) {
                    showToast("计划用时未填");
                    return;
                }
                // The loading indicator is closed by reportBack on failure, or by lastReportData
                // after the reload that follows a success.
                showLoading();
                ReportInfo info = new ReportInfo();
                info.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
                // The report time is the moment of sending, taken separately from the chosen end
                // time.
                info.setReportTime(String.valueOf(System.currentTimeMillis()));
                info.setType(String.valueOf(type));
                info.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                ExcavationInvertLining excavation = new ExcavationInvertLining();
                excavation.setStartMileage(startMileage);
                excavation.setEndMileage(endMileage);
                // rockType comes from the rock dialog or from the last report, and is 1 if neither
                // has set it.
                excavation.setRockType(String.valueOf(rockType));
                excavation.setThisTimeProgress(thisProgress);
                excavation.setStartTime(String.valueOf(startTime));
                excavation.setEndTime(String.valueOf(endTime));
                // Start and end are sent as raw milliseconds, but the cycle time is sent in the
                // same DateUtils.getGapTime form as its label.
                excavation.setCycleTime(String.valueOf(DateUtils.getGapTime(cycleTime)));
                excavation.setPlanTime(planTime);
                excavation.setStartMileagePrefix(etStartMileagePrefix.getText().toString());
                excavation.setEndMileagePrefix(etEndMileagePrefix.getText().toString());
                // The totals are sent as shown, so they already include the progress added by
                // afterTextChanged.
                excavation.setMonthTotal(tvMonthTotal.getText().toString());
                excavation.setStartTotal(tvStartTotal.getText().toString());
                excavation.setYearTotal(tvYearTotal.getText().toString());
                info.setReportProgressStr(excavation);
                presenter.reportInfo(info);
                break;
        }
    }

    @Override
    public void lastReportData(LastReportInfoBean.ResultBean info) {
        // Closes the indicator opened by initData or by a post.
        dismissLoading();
        this.info = info;
        setViewsData();
    }

    @Override
    public void reportBack(boolean success) {
        if (success) {
            // A success first posts an event with code 2 through EventBusUtil, then reloads so the
            // form starts from the report just sent.
            EventBusUtil.sendEvent(new Event<>(2));
            showToast("上报成功");
            presenter.getLastReportInfo(ProjectManager.getInstance().getProject().getId());
        } else {
            showToast("上报失败");
            // On failure the entries stay in the form so the user can post again.
            dismissLoading();
        }

    }

    @Override
    public void rockTypeBack(List<Dictionary> dictionaryList) {
        // A null list shows no dialog and no message.
        if (dictionaryList != null) {
            AnyLayer.dialog(this).
                    contentView(R.layout.dialog_select_recycler).
                    gravity(Gravity.BOTTOM).
                    cancelableOnTouchOutside(true).
                    cancelableOnClickKeyBack(true).
                    backgroundColorRes(R.color.colorAnyLayer).
                    bindData(new Layer.DataBinder() {
                        @Override
                        public void bindData(Layer layer) {
                            TextView tvTitle = layer.getView(R.id.tvTitle);
                            tvTitle.setText("请选择围岩类别");
                            RecyclerView recyclerView = layer.getView(R.id.recycler);
                            // A new adapter is built from the returned list each time, so the
                            // previous choice is marked again through rockTypePos (-1: none yet).
                            if (rockTypePos >= 0) dictionaryList.get(rockTypePos).setSelected(true);
                            rockTypeAdapter = new DictionaryAdapter(dictionaryList);
                            rockTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                    // Choosing the entry that is already marked leaves the dialog
                                    // open.
                                    if (rockTypePos == i) {
                                        return;
                                    }
                                    // The guard covers rockTypePos -1, when nothing has been
                                    // picked since the last refill.
                                    if (rockTypePos >= 0) rockTypeAdapter.getData().get(rockTypePos).setSelected(false);
                                    rockTypeAdapter.getData().get(i).setSelected(true);
                                    rockTypeAdapter.notifyDataSetChanged();
                                    rockTypePos = i;
                                    tvRockType.setText(rockTypeAdapter.getData().get(rockTypePos).getName());
                                    // The rock class shown from the last report sets rockType
                                    // too, in setViewsData.
                                    rockType = rockTypeAdapter.getData().get(rockTypePos).getId();
                                    layer.dismiss();
                                }
                            });
                            recyclerView.setAdapter(rockTypeAdapter);
                        }
                    }).onClickToDismiss(R.id.ivClose).
                    show();
        }
    }

    /**
     * Refills the form from the last report of the selected type: 1 excavation, 2 invert, 3
     * lining, matching the ids listed in initData. Nothing changes when no report has been loaded
     * yet; a type without a last report starts from nothing.
     */
    private void setViewsData() {
        if (info != null) {
            // The form is cleared first. With the end mileage empty, refilling the prefixes and
            // start mileage below does not recompute, so the totals on screen stay the plain values
            // from the last report.
            etStartMileagePrefix.setText("");
            etEndMileagePrefix.setText("");
            tvStartMileage.setText("");
            etEndMileage.setText("");
            etThisProgress.setText("");
            etPlanTime.setText("");
            tvRockType.setText("");
            // The rock name from the last report is shown, but no entry is marked, so the dialog
            // starts with nothing selected.
            rockTypePos = -1;
            // endTime is kept, so an end picked earlier, or the time set at load, carries over
            // when the type changes.
            startTime = cycleTime = 0;
            tvStartTime.setText("");
            tvCycleTime.setText("");
            monthTotal = yearTotal = startTotal = 0;
            // The zeroed totals stay on screen when the chosen type has no entry in the last
            // report.
            tvMonthTotal.setText(String.valueOf(monthTotal));
            tvYearTotal.setText(String.valueOf(yearTotal));
            tvStartTotal.setText(String.valueOf(startTotal));
            // The three cases differ only in which section of the report they read.
            switch (type) {
                case 1:
                    if (info.getExcavation() != null) {
                        etStartMileagePrefix.setText(info.getExcavation().getStartMileagePrefix());
                        etEndMileagePrefix.setText(info.getExcavation().getEndMileagePrefix());
                        // The new report starts where the last one ended: its end mileage becomes
                        // the start mileage and its end time becomes the start time.
                        tvStartMileage.setText(String.valueOf(info.getExcavation().getEndMileage()));
                        tvRockType.setText(info.getExcavation().getRockTypeName());
                        rockType = info.getExcavation().getRockTypeId();
                        startTime = info.getExcavation().getEndTime();

                        monthTotal = info.getExcavation().getMonthTotal();
                        tvMonthTotal.setText(String.valueOf(monthTotal));
                        yearTotal = info.getExcavation().getYearTotal();
                        tvYearTotal.setText(String.valueOf(yearTotal));
                        startTotal = info.getExcavation().getStartTotal();
                        tvStartTotal.setText(String.valueOf(startTotal));
                        tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd HH:mm"));
                        // The cycle runs from the last report's end to the current end; for
                        // example a last end at 08:00 and a current end at 14:30 give 23,400,000
                        // ms.
                        cycleTime = endTime - startTime;
                        tvCycleTime.setText(String.valueOf(DateUtils.getGapTime(cycleTime)));
                    }
                    break;
                case 2:
                    if (info.getInvert() != null) {
                        etStartMileagePrefix.setText(info.getInvert().getStartMileagePrefix());
                        etEndMileagePrefix.setText(info.getInvert().getEndMileagePrefix());
                        tvStartMileage.setText(String.valueOf(info.getInvert().getEndMileage()));
                        tvRockType.setText(info.getInvert().getRockTypeName());
                        rockType = info.getInvert().getRockTypeId();
                        startTime = info.getInvert().getEndTime();

                        monthTotal = info.getInvert().getMonthTotal();
                        tvMonthTotal.setText(String.valueOf(monthTotal));
                        yearTotal = info.getInvert().getYearTotal();
                        tvYearTotal.setText(String.valueOf(yearTotal));
                        startTotal = info.getInvert().getStartTotal();
                        tvStartTotal.setText(String.valueOf(startTotal));
                        tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd HH:mm"));
                        cycleTime = endTime - startTime;
                        tvCycleTime.setText(String.valueOf(DateUtils.getGapTime(cycleTime)));
                    }
                    break;
                case 3:
                    if (info.getLining() != null) {
                        etStartMileagePrefix.setText(info.getLining().getStartMileagePrefix());
                        etEndMileagePrefix.setText(info.getLining().getEndMileagePrefix());
                        tvStartMileage.setText(String.valueOf(info.getLining().getEndMileage()));
                        tvRockType.setText(info.getLining().getRockTypeName());
                        rockType = info.getLining().getRockTypeId();
                        startTime = info.getLining().getEndTime();

                        monthTotal = info.getLining().getMonthTotal();
                        tvMonthTotal.setText(String.valueOf(monthTotal));
                        yearTotal = info.getLining().getYearTotal();
                        tvYearTotal.setText(String.valueOf(yearTotal));
                        startTotal = info.getLining().getStartTotal();
                        tvStartTotal.setText(String.valueOf(startTotal));
                        tvStartTime.setText(DateUtils.convertToString(startTime, "yyyy.MM.dd HH:mm"));
                        cycleTime = endTime - startTime;
                        tvCycleTime.setText(String.valueOf(DateUtils.getGapTime(cycleTime)));
                    }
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

    @Override
    public void afterTextChanged(Editable s) {
        // All four fields are read whichever one changed, and nothing is computed until all four
        // hold text.
        String startPrefix = etStartMileagePrefix.getText().toString();
        String endPrefix = etEndMileagePrefix.getText().toString();
        String startMileage = tvStartMileage.getText().toString();
        String endMileage = etEndMileage.getText().toString();
        if (!TextUtils.isEmpty(startPrefix) && !TextUtils.isEmpty(endPrefix) && !TextUtils.isEmpty(startMileage) && !TextUtils.isEmpty(endMileage)) {
            // Only the digits of a prefix count, scaled by 1000; a prefix with no digits counts as
            // 0.
            int sPrefix = TextUtils.isEmpty(Utils.getNumberText(startPrefix)) ? 0 : Integer.parseInt(Utils.getNumberText(startPrefix));
            int ePrefix = TextUtils.isEmpty(Utils.getNumberText(endPrefix)) ? 0 : Integer.parseInt(Utils.getNumberText(endPrefix));
            double s_mill, e_mill;
            try {
                s_mill = Double.parseDouble(startMileage);
                e_mill = Double.parseDouble(endMileage);
            } catch (NumberFormatException e) {
                // A mileage still being typed, such as "." or "-", is no number yet: nothing is
                // recomputed.
                return;
            }
            // With prefix numbers 12 and 13, start 980.0 and end 20.0, this gives |12980.0 −
            // 13020.0| = 40.0; the absolute value means the order of start and end does not
            // matter, and Utils.doubleHalfDown rounds the result.
            thisProgress = Utils.doubleHalfDown(Math.abs(sPrefix*1000 +s_mill - (ePrefix * 1000 + e_mill)));
            // Each total is its stored baseline plus this progress, so the shown totals follow the
            // latest entry rather than adding up earlier ones.
            double monthT = Utils.doubleHalfDown(monthTotal + thisProgress);
            double startT = Utils.doubleHalfDown(startTotal + thisProgress);
            double yearT = Utils.doubleHalfDown(yearTotal + thisProgress);
            // etThisProgress has no watcher, so filling it does not rerun this method.
            etThisProgress.setText(String.valueOf(thisProgress));
            tvMonthTotal.setText(String.valueOf(monthT));
            tvStartTotal.setText(String.valueOf(startT));
            tvYearTotal.setText(String.valueOf(yearT));
        }
    }
}
