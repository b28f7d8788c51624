/*
 * Collects a construction log entry and submits it through PmLogReportPresenter. initView prefills
 * the log number, time and reporter and sets up the submit button; initData attaches a bottom
 * dialog for choosing the day or night period. Pressing submit runs checkData, which builds a new
 * ProjectLogReport and stops at the first empty required field with a toast. Only when all
 * required fields are filled does it show loading and pass log to the presenter. The presenter
 * answers through addLogResponse, which on success posts an event, toasts and closes the screen.
 */
package com.pelbezo.tunnel.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.ProjectManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.PmLogReportPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.ProjectLogReport;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.view.IPmLogAddView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PmLogReportActivity extends BaseActivity<PmLogReportPresenter> implements IPmLogAddView {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeArea)
    TextView tvTimeArea;
    @BindView(R.id.etWeather)
    EditText etWeather;
    @BindView(R.id.etWind)
    EditText etWind;
    @BindView(R.id.etMaxTemp)
    EditText etMaxTemp;
    @BindView(R.id.etMinTemp)
    EditText etMinTemp;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etProductionRecord)
    EditText etProductionRecord;
    @BindView(R.id.etSafetyRecord)
    EditText etSafetyRecord;
    @BindView(R.id.btnReport)
    Button btnReport;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Rebuilt by every checkData call; after a failed check it holds only the fields read before
     * the empty one.
     */
    ProjectLogReport log;
    private DictionaryAdapter dictionaryAdapter;
    /**
     * Index of the selected period in dictionaryAdapter. It starts at 0, which matches the first
     * entry being created selected and the default "白天" text.
     */
    private int dicPos;

    @Override
    protected PmLogReportPresenter createPresenter() {
        return new PmLogReportPresenter();
    }

    @Override
    public void initView() {
        // The order matters: index 0 must be the preselected day entry, because dicPos starts at
        // 0.
        final List<Dictionary> list = new ArrayList<>();
        list.add(new Dictionary(0, "白天", true));
        list.add(new Dictionary(0, "夜间", false));
        dictionaryAdapter = new DictionaryAdapter(list);
        setTitle("施工日志");
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData assigns log before reportLog reads it, so the presenter always gets
                // the object built from the current inputs.
                if (checkData()) {
                    showLoading();
                    presenter.reportLog(log);
                }
            }
        });
        tvName.setText("日志-" + DateUtils.getNow("yyyy.MM.dd HH:mm"));
        // checkData parses this text back with the same pattern, so both formats must stay
        // identical.
        tvTime.setText(DateUtils.getNow("yyyy.MM.dd HH:mm"));
        tvUserName.setText("上报人：" + UserManager.getInstance().getUser().getUserName());
        // Default period text, kept in step with dicPos 0.
        tvTimeArea.setText("白天");
    }

    @Override
    public void initData() {
        tvTimeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog but reuses the same adapter, so the selection
                // survives between openings.
                AnyLayer.dialog(PmLogReportActivity.this)
                        .contentView(R.layout.dialog_select_recycler)
                        .backgroundColorRes(R.color.colorAnyLayer)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(final Layer layer) {
                                TextView title = layer.getView(R.id.tvTitle);
                                RecyclerView recyclerView = layer.getView(R.id.recycler);
                                title.setText("请选择时段");
                                recyclerView.setAdapter(dictionaryAdapter);
                                // The listener is set again on every bind so that it captures the
                                // current layer; dismiss then closes the open dialog.
                                dictionaryAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        // Tapping the current choice returns early, leaving the
                                        // dialog open and nothing changed.
                                        if (dicPos == position) {
                                            return;
                                        }
                                        // The new item is marked before the old one is cleared.
                                        // For example, with dicPos 0 and a tap on 1, item 1
                                        // becomes selected, item 0 is cleared, dicPos becomes 1
                                        // and the label shows "夜间".
                                        dictionaryAdapter.getData().get(position).setSelected(true);
                                        dictionaryAdapter.getData().get(dicPos).setSelected(false);
                                        dictionaryAdapter.notifyDataSetChanged();
                                        dicPos = position;
                                        layer.dismiss();
                                        tvTimeArea.setText(dictionaryAdapter.getData().get(dicPos).getName());
                                    }
                                });
                            }
                        })
                        .onClickToDismiss(R.id.ivClose)
                        .show();
            }
        });
    }

    /**
     * Fields are checked in screen order, and the first empty one decides which toast appears.
     * Remark is optional; everything else must be non-empty.
     */
    private boolean checkData() {
        log = new ProjectLogReport();
        String name = tvName.getText().toString();
        log.setLogNum(name);
        String time = tvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            showToast("上报时间未填");
            return false;
        } else {
            // The displayed time is turned back into an epoch value with the display pattern and
            // stored as a string.
            log.setReportTime(String.valueOf(DateUtils.convertToLong(time, "yyyy.MM.dd HH:mm")));
        }
        String weather = etWeather.getText().toString();
        if (TextUtils.isEmpty(weather)) {
            showToast("天气未填");
            return false;
        } else {
            log.setWeather(weather);
        }
        // Wind and temperatures are stored as raw text; only emptiness is checked, not whether
        // they are numbers.
        String wind = etWind.getText().toString();
        if (TextUtils.isEmpty(wind)) {
            showToast("风力未填");
            return false;
        } else {
            log.setWindLevel(wind);
        }
        String max = etMaxTemp.getText().toString();
        if (TextUtils.isEmpty(max)) {
            showToast("最高气温未填");
            return false;
        } else {
            log.setMaxTemperature(max);
        }
        String min = etMinTemp.getText().toString();
        if (TextUtils.isEmpty(min)) {
            showToast("最低气温未填");
            return false;
        } else {
            log.setMinTemperature(min);
        }
        String productionRecord = etProductionRecord.getText().toString();
        if (TextUtils.isEmpty(productionRecord)) {
            showToast("生产情况记录未填");
            return false;
        } else {
            log.setProductionRecord(productionRecord);
        }
        String safetyRecord = etSafetyRecord.getText().toString();
        if (TextUtils.isEmpty(safetyRecord)) {
            showToast("技术安全质量活动记录未填");
            return false;
        } else {
            log.setSafetyRecord(safetyRecord);
        }
        String remark = etRemark.getText().toString();
        log.setRemark(remark);
        // The interval sent is the displayed period label, not its index.
        log.setReportInterval(tvTimeArea.getText().toString());
        log.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
        log.setProjectId(String.valueOf(ProjectManager.getInstance().getProject().getId()));
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pm_log_add;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    /**
     * On failure only the loading view closes, so the form stays filled for another try. On
     * success, Event code 3 goes out on the event bus before the screen finishes.
     */
    @Override
    public void addLogResponse(boolean flag) {
        dismissLoading();
        if (flag) {
            EventBusUtil.sendEvent(new Event<>(3));
            showToast("施工日志上报成功");
            finish();
        }
    }
}
