/*
 * Lets the user pick a report type, a node in the organization tree and a date range, asks
 * DmPresenter to export a report from them, and lists earlier exports, each of which can be
 * exported again with one tap. The presenter answers through the IDmView callbacks: excelTypeBack
 * and organizationsBack fill adapters and open bottom dialogs built with AnyLayer, htmlExcelBack
 * opens DmShareActivity with the result, and dmHistoriesBack fills the history list and ends the
 * pull-to-refresh. The dialogs and the time selector write the chosen type index, tree path and
 * timestamps into fields, and the create button reads them. The type must be chosen before the
 * organization, and choosing a new type clears the organization and date labels.
 */
package com.pelbezo.tunnel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.adpater.DictionaryAdapter;
import com.pelbezo.tunnel.adpater.DmHistoryAdapter;
import com.pelbezo.tunnel.adpater.SelectOrgAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.OrgManager;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.DmPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.DmHistory;
import com.pelbezo.tunnel.proj.ExportBean;
import com.pelbezo.tunnel.proj.ExportReqBean;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.Organization;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.view.IDmView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class DmActivity extends BaseActivity<DmPresenter> implements IDmView, OnItemClickListener, OnRefreshListener {

    @BindView(R.id.tvExcelType)
    TextView tvExcelType;
    @BindView(R.id.tvOrganization)
    TextView tvOrganization;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Epoch milliseconds taken from the time selector. startTime is set only when a start date is
     * picked. endTime is set when an end date is picked and goes back to 0 when a new report type
     * is chosen, so a request built before any end date is picked carries 0.
     */
    private long startTime;
    private long endTime;
    /**
     * Created on the first type list that comes back from the presenter. While it is non-null,
     * tapping the type field reopens the dialog with it instead of fetching the list again.
     */
    private DictionaryAdapter dictionaryAdapter;
    /**
     * Root level of the organization tree from the last organizationsBack. The dialog walks down
     * from here along pos1, pos2 and pos3, and returns here when going back to depth 0.
     */
    List<Organization> orgList = new ArrayList<>();
    /**
     * Read once in initView. When it is null the organization field only shows a toast and never
     * fetches.
     */
    private FilterOrg filterOrg;

    private SelectOrgAdapter selectOrgAdapter;
    /**
     * Id of the organization node last chosen in the dialog. It is sent as a string in the export
     * request.
     */
    private long projectId;
    private DmHistoryAdapter dmHistoryAdapter;
    /**
     * Depth of the level the organization dialog is showing, where 0 is the root list.
     */
    private int count;
    /**
     * pos1, pos2 and pos3 are the rows tapped at depths 0, 1 and 2. dicPos is the index of the
     * chosen type in dictionaryAdapter, and it also decides the date label formats and whether an
     * inner node can be confirmed.
     */
    private int pos1, pos2, pos3, dicPos;

    @Override
    protected DmPresenter createPresenter() {
        return new DmPresenter();
    }

    @Override
    public void initView() {
        setTitle("数据管理");
        // Captured only here, so a null value disables the organization picker for the whole life
        // of this screen.
        filterOrg = OrgManager.getInstance().getOrg();
        refresh.setOnRefreshListener(this);
        dmHistoryAdapter = new DmHistoryAdapter();
        // The activity itself handles taps on history rows; the two dialog adapters register their
        // own listeners.
        dmHistoryAdapter.setOnItemClickListener(this);
        recycler.setAdapter(dmHistoryAdapter);
        dmHistoryAdapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void initData() {
        // Starting the refresh animation fires onRefresh, which asks the presenter for the history
        // list.
        refresh.autoRefresh();
    }

    @Override
    public void htmlExcelBack(ExportBean.ResultBean bean) {
        // Every export request shows the loading indicator first, so it is hidden before the
        // result is checked. A null bean just closes the indicator with no message.
        dismissLoading();
        if (bean != null) {
            Intent intent = new Intent(this, DmShareActivity.class);
            // DmShareActivity reads the bean back with getSerializableExtra under this same key.
            intent.putExtra("bean", bean);
            startActivity(intent);
        }
    }

    @Override
    public void excelTypeBack(List<Dictionary> list) {
        dismissLoading();
        if (list != null) {
            // Replaces any earlier adapter, so later taps on the type field skip the request.
            dictionaryAdapter = new DictionaryAdapter(list);
            showSelectTypeDialog();
        } else {
            showToast("获取表格类型失败");
        }
    }

    @Override
    public void dmHistoriesBack(List<DmHistory> list) {
        if (list != null) {
            // Replaces the whole list rather than appending to it.
            dmHistoryAdapter.setNewInstance(list);
            refresh.finishRefresh(true);
        } else {
            // A null list leaves the old rows in place and ends the refresh as failed.
            refresh.finishRefresh(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dm;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    public void organizationsBack(List<Organization> orgList) {
        dismissLoading();
        if (orgList != null) {
            // Keeps the root list so the dialog's back button can return to it after the adapter
            // has been switched to child lists.
            this.orgList = orgList;
            // A fresh adapter on each fetch means every opening of the dialog starts from the root
            // level.
            selectOrgAdapter = new SelectOrgAdapter();
            selectOrgAdapter.setNewInstance(this.orgList);
            showSelectCompanyDialog();
        } else {
            showToast("获取项目架构失败");
        }
    }

    /**
     * DmActivity_ViewBinding routes all five views here through debouncing listeners.
     */
    @OnClick({R.id.tvExcelType, R.id.tvOrganization, R.id.tvStartTime, R.id.tvEndTime, R.id.btnCreate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvExcelType:
                // The type list is fetched only once. Later taps reopen the dialog with the cached
                // adapter.
                if (dictionaryAdapter != null) {
                    showSelectTypeDialog();
                } else {
                    showLoading();
                    presenter.getExcelType();
                }
                break;
            case R.id.tvOrganization:
                // The type comes first because the organization dialog reads dicPos to decide
                // whether an inner node can be confirmed.
                if (TextUtils.isEmpty(tvExcelType.getText().toString())) {
                    showToast("请先选择报表类型");
                    return;
                }
                // Unlike the type list, the organizations are fetched again on every tap.
                if (filterOrg != null) {
                    showLoading();
                    presenter.getOrganizations();
                } else {
                    showToast("未加入任何公司");
                }
                break;
            case R.id.tvStartTime:
                // 1 and 2 tell showTimeSelector which label and which timestamp to fill.
                showTimeSelector(1);
                break;
            case R.id.tvEndTime:
                showTimeSelector(2);
                break;
            case R.id.btnCreate:
                // Only the type, the organization and the start date are required here. The end
                // date is not checked.
                if (TextUtils.isEmpty(tvExcelType.getText().toString()) ||
                        TextUtils.isEmpty(tvOrganization.getText().toString()) ||
                        TextUtils.isEmpty(tvStartTime.getText().toString())) {
                    showToast("请完善条件再生产报表");
                    return;
                }
                showLoading();
                ExportReqBean bean = new ExportReqBean();
                bean.setStartTime(startTime);
                bean.setEndTime(endTime);
                bean.setProjectId(String.valueOf(projectId));
                // A non-empty type label means a row of dictionaryAdapter was tapped, so dicPos
                // points into its data.
                bean.setType(dictionaryAdapter.getData().get(dicPos).getId());
                bean.setUserId(UserManager.getInstance().getUser().getUserId());
                presenter.export(bean);
                break;
        }
    }

    /**
     * Opens a bottom sheet listing the cached report types. Tapping one stores its index, shows
     * its name and clears the organization and date labels, because the date formats and the
     * organization confirm rule both depend on the type.
     */
    private void showSelectTypeDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .backgroundColorRes(R.color.colorAnyLayer)
                .gravity(Gravity.BOTTOM)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView view = layer.getView(R.id.tvTitle);
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        view.setText("请选择表格类型");
                        recyclerView.setAdapter(dictionaryAdapter);
                        // The listener is registered again on each opening and captures this layer
                        // so it can close it.
                        dictionaryAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                                dicPos = i;
                                tvExcelType.setText(dictionaryAdapter.getData().get(dicPos).getName());
                                tvOrganization.setText("");
                                tvStartTime.setText("");
                                tvEndTime.setText("");
                                // Only the end timestamp is reset. startTime and projectId keep
                                // their old values until they are picked again.
                                endTime = 0;
                                layer.dismiss();
                            }
                        });
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    /**
     * Shows the organization tree one level at a time in a single list, swapping the adapter's
     * data as the user goes down with taps or up with the back button.
     */
    private void showSelectCompanyDialog() {
        // Resets the path so every opening starts at the root, which matches the fresh adapter
        // built in organizationsBack.
        count = 0;
        pos1 = 0;
        pos2 = 0;
        pos3 = 0;
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_dm_select_recycler)
                .backgroundColorRes(R.color.colorAnyLayer)
                .gravity(Gravity.BOTTOM)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        Button btnLast = layer.getView(R.id.btnLast);
                        Button btnSure = layer.getView(R.id.btnSure);
                        TextView titleView = layer.getView(R.id.tvTitle);
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        titleView.setText("请选择项目架构");
                        recyclerView.setAdapter(selectOrgAdapter);
                        selectOrgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                Organization organization = selectOrgAdapter.getData().get(i);
                                // A node of type 4 ends the choice at any depth. Its name and id
                                // are taken, and the dialog closes without going down.
                                if (organization.getType() == 4) {
                                    tvOrganization.setText(organization.getName());
                                    projectId = organization.getId();
                                    layer.dismiss();
                                    return;
                                }
                                // Any other node takes the dialog one level down. The tapped row
                                // is stored for the current depth, and the list is replaced by
                                // that node's children, found by walking from orgList along the
                                // stored path. Example: tapping row 2 at the root sets pos1 = 2,
                                // shows orgList[2]'s children and raises count to 1. Tapping row 0
                                // there then sets pos2 = 0 and shows orgList[2].childs[0].childs.
                                if (count == 0) {
                                    pos1 = i;
                                    selectOrgAdapter.setNewInstance(orgList.get(i).getChilds());
                                } else if (count == 1) {
                                    pos2 = i;
                                    selectOrgAdapter.setNewInstance(orgList.get(pos1).getChilds().get(i).getChilds());
                                } else if (count == 2) {
                                    pos3 = i;
                                    selectOrgAdapter.setNewInstance(orgList.get(pos1).getChilds().get(pos2).getChilds().get(i).getChilds());
                                }
                                // Below the root level the back button is always available.
                                btnLast.setVisibility(View.VISIBLE);
                                // Only report types at index 0, 1 or 2 offer confirming an inner
                                // node. Other types must go on down until they tap a type 4 node.
                                switch (dicPos) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        btnSure.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                                selectOrgAdapter.notifyDataSetChanged();
                                // Raised after the list swap, so it equals the depth now on
                                // screen.
                                count++;
                            }
                        });
                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View view) {
                        Button btnLast = layer.getView(R.id.btnLast);
                        Button btnSure = layer.getView(R.id.btnSure);
                        // Back lowers the depth by one and rebuilds that level's list from orgList
                        // and the stored indexes. At the root it hides both buttons again.
                        if (view.getId() == R.id.btnLast) {
                            count--;
                            if (count == 0) {
                                btnLast.setVisibility(View.GONE);
                                btnSure.setVisibility(View.GONE);
                                selectOrgAdapter.setNewInstance(orgList);
                            } else if (count == 1) {
                                selectOrgAdapter.setNewInstance(orgList.get(pos1).getChilds());
                            } else if (count == 2) {
                                selectOrgAdapter.setNewInstance(orgList.get(pos1).getChilds().get(pos2).getChilds());
                            }
                        } else if (view.getId() == R.id.btnSure) {
                            // Confirm takes the parent of the rows on screen, the node at depth
                            // count - 1. Count 1 takes orgList[pos1], count 2 takes its child
                            // pos2, and count 3 takes that child's child pos3.
                            layer.dismiss();
                            if (count == 1) {
                                tvOrganization.setText(orgList.get(pos1).getName());
                                projectId = orgList.get(pos1).getId();
                            } else if (count == 2) {
                                tvOrganization.setText(orgList.get(pos1).getChilds().get(pos2).getName());
                                projectId = orgList.get(pos1).getChilds().get(pos2).getId();
                            } else if (count == 3) {
                                tvOrganization.setText(orgList.get(pos1).getChilds().get(pos2).getChilds().get(pos3).getName());
                                projectId = orgList.get(pos1).getChilds().get(pos2).getChilds().get(pos3).getId();
                            }
                        }
                    }
                }, R.id.btnLast, R.id.btnSure)
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    //点击历史生产列表重新生产报表
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The check keeps out taps from any other adapter. The request is rebuilt from the stored
        // history entry and the current user and ignores whatever is selected on screen.
        if (adapter instanceof DmHistoryAdapter) {
            showLoading();
            DmHistory history = dmHistoryAdapter.getData().get(i);
            ExportReqBean bean = new ExportReqBean();
            bean.setStartTime(history.getStartTime());
            bean.setEndTime(history.getEndTime());
            bean.setType(history.getFromType().getId());
            bean.setUserId(UserManager.getInstance().getUser().getUserId());
            bean.setProjectId(history.getProjectId());
            presenter.export(bean);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Runs on pull-down and on the autoRefresh in initData. The list comes back through
        // dmHistoriesBack.
        presenter.getHistories();
    }

    /**
     * type 1 edits the start date and type 2 the end date. The picker is limited to the two parsed
     * bounds below and opens at the current time.
     */
    private void showTimeSelector(int type) {
        TimeSelector selector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                // The full timestamp is stored whatever the type. The label shows only the part
                // used by the chosen report type: index 0 shows year and month, 1 shows the year,
                // and 2 to 6 show the full date. Any other index leaves the label unchanged while
                // startTime still changes.
                if (type == 1) {
                    startTime = time.getTime();
                    switch (dicPos) {
                        case 0:
                            tvStartTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM"));
                            break;
                        case 1:
                            tvStartTime.setText(DateUtils.convertToString(time.getTime(), "yyyy"));
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            tvStartTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM.dd"));
                            break;
                        default:
                            break;
                    }
                } else if (type == 2) {
                    endTime = time.getTime();
                    // End labels differ from start labels at index 2, which shows year and month
                    // here but the full date for the start. Example: picking 5 March 2021 with
                    // dicPos 2 shows 2021.03.05 as the start label and 2021.03 as the end label.
                    switch (dicPos) {
                        case 0:
                        case 2:
                            tvEndTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM"));
                            break;
                        case 1:
                            tvEndTime.setText(DateUtils.convertToString(time.getTime(), "yyyy"));
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            tvEndTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM.dd"));
                            break;
                        default:
                            break;
                    }
                }
            }
        }, DateUtils.convertToLong("2000.01.01 00:00", "yyyy.MM.dd HH:mm"), DateUtils.convertToLong("2050.12.31 11:59", "yyyy.MM.dd HH:mm"));
        selector.setMode(TimeSelector.MODE.YMD);
        selector.setNowTime(System.currentTimeMillis());
        selector.show();
    }
}
