/*
 * Collects the fields of a new construction project on one screen and submits them as a NewProject
 * through ProjectNewPresenter. Each picker list (organizations, projects under the chosen
 * organization, measurement units and project types) is fetched through the presenter on first
 * tap. It comes back through one of the IProjectNewView callbacks, is cached in a field and is
 * shown in a bottom dialog that records the pick as an index. On create, the required texts are
 * checked, ids are read from the cached lists at the stored indexes, and a successful response
 * posts an event and closes the screen. The project dialog can also register a new project through
 * editOrg, which editOrgBack appends to the cached list and selects.
 */
package com.pelbezo.tunnel.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.pelbezo.tunnel.adpater.SelectFilterOrgAdapter;
import com.pelbezo.tunnel.base.BaseActivity;
import com.pelbezo.tunnel.manager.UserManager;
import com.pelbezo.tunnel.presenter.ProjectNewPresenter;
import com.pelbezo.tunnel.proj.Dictionary;
import com.pelbezo.tunnel.proj.Event;
import com.pelbezo.tunnel.proj.FilterOrg;
import com.pelbezo.tunnel.proj.NewProject;
import com.pelbezo.tunnel.proj.Org;
import com.pelbezo.tunnel.utils.DateUtils;
import com.pelbezo.tunnel.utils.EventBusUtil;
import com.pelbezo.tunnel.utils.Utils;
import com.pelbezo.tunnel.view.IProjectNewView;
import com.pelbezo.tunnel.widget.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class ProjectNewActivity extends BaseActivity<ProjectNewPresenter> implements IProjectNewView {
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etTotalWork)
    EditText etTotalWork;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etManager)
    EditText etManager;
    @BindView(R.id.tvLev4Org)
    TextView tvLev4Org;
    @BindView(R.id.etPartyA)
    EditText etPartyA;
    @BindView(R.id.etPartyB)
    EditText etPartyB;
    @BindView(R.id.etDone)
    EditText etDone;
    @BindView(R.id.tvProType)
    TextView tvProType;

    /**
     * Indexes into filterOrgs, lev4FilterOrgs, units and proTypes. They start at 0, and btnCreate
     * reads ids at these indexes, so each index must point into its list when the form is
     * submitted.
     */
    private int orgPos = 0;
    private int lev4OrgPos = 0;
    private int unitPos = 0;
    private int proTypePos = 0;

    private SelectFilterOrgAdapter filterOrgAdapter;
    private SelectFilterOrgAdapter lev4FilterOrgAdapter;
    private DictionaryAdapter unitAdapter;
    private DictionaryAdapter proTypeAdapter;
    /**
     * filterOrgs starts with only the organization passed in the intent. filterOrgsBack replaces
     * the whole list, and a size above one is what marks it as already fetched.
     */
    private List<FilterOrg> filterOrgs = new ArrayList<>();
    private List<FilterOrg> lev4FilterOrgs = new ArrayList<>();
    private List<Dictionary> units = new ArrayList<>();
    private List<Dictionary> proTypes = new ArrayList<>();

    /**
     * Organization received in the intent extra "org". Its id is the parent used to fetch the
     * organization list when that list still holds a single entry.
     */
    private FilterOrg filterOrg;
    /**
     * Pending new project built in the new-project dialog. It is kept here so editOrgBack can
     * reuse its name after the server answers.
     */
    private Org org;
    /**
     * Kept in a field because the dialog is not closed by its confirm button; editOrgBack
     * dismisses it only after a successful save.
     */
    private DialogLayer newProDialog;

    /**
     * Epoch milliseconds from the pickers, 0 until picked. They are sent as decimal strings, while
     * the form checks only the displayed texts.
     */
    private long startTime;
    private long endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_new;
    }

    @Override
    protected int titleBarType() {
        return 2;
    }

    @Override
    protected ProjectNewPresenter createPresenter() {
        return new ProjectNewPresenter();
    }

    @Override
    public void initView() {
        setTitle("新建工程");
        // The intent organization is added at index 0, so the list is not empty and initData can
        // read it at orgPos 0.
        filterOrg = (FilterOrg) getIntent().getSerializableExtra("org");
        filterOrgs.add(filterOrg);
    }

    @Override
    public void initData() {
        // Shows the organization at orgPos. Before any fetch this is the entry added from the
        // intent.
        tvOrg.setText(filterOrgs.get(orgPos).getName());
    }

    @OnClick({R.id.tvOrg, R.id.tvStartTime, R.id.tvEndTime, R.id.tvUnit, R.id.tvLev4Org, R.id.tvProType, R.id.btnCreate})
    public void onClick(View view) {
        // Hides the keyboard before any picker or dialog opens, so it does not cover the bottom
        // dialogs.
        Utils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.tvOrg:
                // Any organization tap drops the cached project list, its pick and the shown project.
                // The next project tap then fetches projects for whichever organization ends up
                // selected.
                lev4FilterOrgs.clear();
                lev4OrgPos = 0;
                tvLev4Org.setText("");
                // More than one entry means the full list was already fetched and can be shown at
                // once. Otherwise the fetch runs, and filterOrgsBack opens the dialog when the
                // list arrives.
                if (filterOrgs.size() > 1) {
                    orgDialog();
                } else {
                    presenter.getOrganizations(filterOrg.getId());
                }
                break;
            case R.id.tvStartTime:
                // The picker offers only times between the two bounds parsed from the "yyyy.MM.dd
                // HH:mm" strings. The handler keeps the raw millis for submission and shows the
                // same pattern in tvStartTime.
                TimeSelector startTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        startTime = time.getTime();
                        tvStartTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM.dd HH:mm"));
                    }
                }, DateUtils.convertToLong("2000.01.01 00:00", "yyyy.MM.dd HH:mm"), DateUtils.convertToLong("2050.12.31 12:59", "yyyy.MM.dd HH:mm"));
                startTimeSelector.setMode(TimeSelector.MODE.YMDHM);
                startTimeSelector.setNowTime(System.currentTimeMillis()); //显示此时间

                startTimeSelector.show();
                break;
            case R.id.tvEndTime:
                TimeSelector endTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        // The end time must be strictly after startTime. startTime stays 0 until a
                        // start is picked, so any end time passes in that case. A refused time is
                        // not kept.
                        if (time.getTime() <= startTime) {
                            showToast("竣工时间不能早于开工时间");
                        } else {
                            endTime = time.getTime();
                            tvEndTime.setText(DateUtils.convertToString(time.getTime(), "yyyy.MM.dd HH:mm"));
                        }
                    }
                }, DateUtils.convertToLong("2000.01.01 00:00", "yyyy.MM.dd HH:mm"), DateUtils.convertToLong("2050.12.31 12:59", "yyyy.MM.dd HH:mm"));
                endTimeSelector.setMode(TimeSelector.MODE.YMDHM);
                endTimeSelector.setNowTime(System.currentTimeMillis()); //显示此时间

                endTimeSelector.show();
                break;
            case R.id.tvUnit:
                // Fetch on demand: unitsBack caches the list and opens the dialog. If the cached
                // list is still empty, the next tap fetches again.
                if (units.size() == 0) {
                    presenter.getUnits();
                } else {
                    unitDialog();
                }
                break;
            case R.id.tvLev4Org:
                // Fetching projects needs the id of the organization at orgPos, so this guard is
                // keyed on the organization text being filled.
                if (TextUtils.isEmpty(tvOrg.getText().toString())) {
                    showToast("请先选择公司或者部门");
                } else {
                    // The org tap above clears this cache, so a fetch here always uses the
                    // organization currently at orgPos.
                    if (lev4FilterOrgs.size() == 0) {
                        presenter.getLev4Orgs(filterOrgs.get(orgPos).getId());
                    } else {
                        lev4OrgDialog();
                    }
                }
                break;
            case R.id.tvProType:
                if (proTypes.size() == 0) {
                    presenter.getProTypes();
                } else {
                    proTypeDialog();
                }
                break;
            case R.id.btnCreate:
                // The project name is not typed in. It is the name shown after picking, or after
                // creating, an entry in the project dialog.
                String projectName = tvLev4Org.getText().toString();
                if (TextUtils.isEmpty(projectName)) {
                    showToast("项目名称未填！");
                    return;
                }
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    showToast("工程地址未填！");
                    return;
                }
                // The value entered here is sent as the incomplete amount (setIncomplete), while
                // etDone below is sent as the completed amount.
                String totalWork = etTotalWork.getText().toString();
                if (TextUtils.isEmpty(totalWork)) {
                    showToast("未完成量未填！");
                    return;
                }
                // Start and end are validated through their displayed texts. Each text is set only
                // when the matching millis field is stored, so a filled text implies a picked
                // time.
                String startTimeText = tvStartTime.getText().toString();
                if (TextUtils.isEmpty(startTimeText)) {
                    showToast("未选开始时间");
                    return;
                }
                String endTimeText = tvEndTime.getText().toString();
                if (TextUtils.isEmpty(endTimeText)) {
                    showToast("未选竣工时间");
                    return;
                }
                String unit = tvUnit.getText().toString();
                if (TextUtils.isEmpty(unit)) {
                    showToast("计量单位不能为空");
                    return;
                }
                String proType = tvProType.getText().toString();
                if (TextUtils.isEmpty(proType)) {
                    showToast("工程类型不能为空");
                    return;
                }
                String manager = etManager.getText().toString();
                if (TextUtils.isEmpty(manager)) {
                    showToast("项目负责人不能为空");
                    return;
                }
                // The loading state is cleared in newProjectResponse whatever the result.
                showLoading();
                NewProject newProject = new NewProject();
                // The organization id is the id of the picked project entry. For example, picking
                // the third project sets lev4OrgPos to 2, and that entry's id is sent.
                newProject.setOrganizationId(String.valueOf(lev4FilterOrgs.get(lev4OrgPos).getId()));
                newProject.setName(projectName);
                newProject.setAddress(address);
                newProject.setIncomplete(totalWork);
                newProject.setManager(manager);
                // Completed amount is optional; a blank field is sent as "0".
                newProject.setCompleted(TextUtils.isEmpty(etDone.getText().toString()) ? "0" : etDone.getText().toString());
                newProject.setPartyA(etPartyA.getText().toString());
                newProject.setPartyB(etPartyB.getText().toString());
                newProject.setStartTime(String.valueOf(startTime));
                newProject.setCompleteTime(String.valueOf(endTime));
                // Type and unit are sent as ids looked up from the cached lists by the stored
                // indexes, not as the displayed names.
                newProject.setProjectType(String.valueOf(proTypes.get(proTypePos).getId()));
                newProject.setUnit(String.valueOf(units.get(unitPos).getId()));
                // The submitting user's id comes from the user held by UserManager.
                newProject.setUserId(String.valueOf(UserManager.getInstance().getUser().getUserId()));
                presenter.createNewProject(newProject);
                break;
        }
    }

    @Override
    public void newProjectResponse(boolean success) {
        // On failure only the loading state ends, and the screen stays open with its inputs so the
        // user can submit again.
        dismissLoading();
        if (success) {
            showToast("新建工程成功");
            // Posts an Event carrying code 1 through EventBusUtil before the screen closes.
            EventBusUtil.sendEvent(new Event<>(1));
            finish();
        }
    }

    @Override
    public void lev4OrgsBack(List<FilterOrg> filterOrgs) {
        // Null means the fetch failed. An empty list is still stored and shown, and its footer
        // still offers creating a new project.
        if (filterOrgs != null) {
            lev4FilterOrgs = filterOrgs;
            lev4OrgDialog();
        } else {
            showToast("获取项目名称失败");
        }
    }

    @Override
    public void filterOrgsBack(List<FilterOrg> filterOrgs) {
        // Null and empty are told apart: null is a failed request, empty means nothing to choose.
        // Only a non-empty result replaces the list and opens the dialog.
        if (filterOrgs != null) {
            if (filterOrgs.size() > 0) {
                this.filterOrgs = filterOrgs;
                orgDialog();
            } else {
                showToast("没有公司或者部门可选");
            }
        } else {
            showToast("获取公司或者部门列表失败");
        }
    }

    @Override
    public void unitsBack(List<Dictionary> units) {
        // A non-null result is cached even when empty. An empty cache makes the next unit tap
        // fetch again.
        if (units != null) {
            this.units = units;
            unitDialog();
        } else {
            showToast("获取计量单位失败");
        }
    }

    @Override
    public void proTypesBack(List<Dictionary> proTypes) {
        if (proTypes != null) {
            // Same caching as units: the list is stored and the dialog opened, and an empty list
            // is fetched again on the next tap.
            this.proTypes = proTypes;
            proTypeDialog();
        } else {
            showToast("获取工程类型失败");
        }
    }

    /**
     * The server id of the saved project becomes a local type-4 entry named from the pending org,
     * with the current organization as parent. It is appended, the old pick's selected flag is
     * cleared, and the new entry is selected. For example, with 3 cached projects the list grows
     * to 4 and lev4OrgPos becomes 3.
     */
    @Override
    public void editOrgBack(boolean success, long newProId) {
        if (success) {
            showToast("新建项目成功");
            FilterOrg filterOrg = new FilterOrg();
            filterOrg.setName(org.getName());
            filterOrg.setType(4);
            filterOrg.setId(newProId);
            filterOrg.setParent(filterOrgs.get(orgPos).getId());
            lev4FilterOrgs.add(filterOrg);
            lev4FilterOrgs.get(lev4OrgPos).setSelected(false);
            lev4OrgPos = lev4FilterOrgs.size() - 1;
            tvLev4Org.setText(org.getName());
            newProDialog.dismiss();
        } else {
            showToast("新建项目失败，请稍后重试");
        }
    }

    /**
     * Bottom dialog listing filterOrgs. It builds a new adapter on each opening and first marks
     * the entry at orgPos as selected. Tapping the entry already selected does nothing. Tapping
     * another moves the selected flag, stores the index, closes the dialog and shows the chosen
     * name.
     */
    private void orgDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .cancelableOnTouchOutside(true)
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("团队列表");
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        filterOrgs.get(orgPos).setSelected(true);
                        filterOrgAdapter = new SelectFilterOrgAdapter(filterOrgs);
                        filterOrgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (orgPos == position) {
                                    return;
                                }
                                filterOrgs.get(orgPos).setSelected(false);
                                filterOrgs.get(position).setSelected(true);
                                orgPos = position;
                                filterOrgAdapter.notifyDataSetChanged();
                                layer.dismiss();
                                tvOrg.setText(filterOrgs.get(orgPos).getName());
                            }
                        });
                        recyclerView.setAdapter(filterOrgAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    /**
     * Bottom dialog listing the cached projects of the current organization. Its footer opens a
     * second dialog that sends a new type-4 Org, under the organization at orgPos, to
     * presenter.editOrg. That second dialog closes on cancel or, through newProDialog, on a
     * successful editOrgBack.
     */
    private void lev4OrgDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .cancelableOnTouchOutside(true)
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("项目列表");
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        lev4FilterOrgAdapter = new SelectFilterOrgAdapter(lev4FilterOrgs);
                        View view = LayoutInflater.from(ProjectNewActivity.this).inflate(R.layout.view_lev4_org_footer, null);
                        lev4FilterOrgAdapter.addFooterView(view);
                        view.findViewById(R.id.tvNewPro).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layer.dismiss();
                                // This is a separate dialog from the list dialog, stored in a
                                // field so editOrgBack can close it later. The list dialog is
                                // dismissed first.
                                newProDialog = AnyLayer.dialog(ProjectNewActivity.this)
                                        .contentView(R.layout.dialog_org_edit)
                                        .backgroundColorRes(R.color.colorAnyLayer);
                                newProDialog.bindData(new Layer.DataBinder() {
                                    @Override
                                    public void bindData(Layer layer) {
                                        TextView tvTitle = layer.getView(R.id.title);
                                        TextView tvName = layer.getView(R.id.etName);
                                        tvName.setHint("请输入项目名称");
                                        tvTitle.setText("新建项目");
                                    }
                                }).onClick(new Layer.OnClickListener() {
                                    @Override
                                    public void onClick(Layer layer, View v) {
                                        int id = v.getId();
                                        if (id == R.id.sure) {
                                            TextView tvName = layer.getView(R.id.etName);
                                            // An empty name is refused here, and the dialog stays
                                            // open so the user can type one.
                                            if (TextUtils.isEmpty(tvName.getText().toString())) {
                                                showToast("名称不能为空");
                                                return;
                                            }
                                            // A fresh Org is built on each confirm and kept in the
                                            // field. editOrgBack takes the new entry's name from
                                            // it, not from the text view.
                                            org = new Org();
                                            org.setType(4);
                                            org.setParentId(filterOrgs.get(orgPos).getId());
                                            org.setUserId(UserManager.getInstance().getUser().getUserId());
                                            org.setName(tvName.getText().toString());
                                            presenter.editOrg(org);
                                        }
                                    }
                                }, R.id.sure).onClickToDismiss(R.id.cancel);
                                newProDialog.show();
                            }
                        });
                        lev4FilterOrgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only the index and shown text change here. btnCreate later reads
                                // the project id at this index.
                                lev4OrgPos = position;
                                lev4FilterOrgAdapter.notifyDataSetChanged();
                                layer.dismiss();
                                // The size check keeps get from being called on an empty list.
                                if (lev4FilterOrgs.size() > 0)
                                    tvLev4Org.setText(lev4FilterOrgs.get(lev4OrgPos).getName());
                            }
                        });
                        recyclerView.setAdapter(lev4FilterOrgAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    /**
     * Bottom dialog listing the cached units with a new adapter each time. A tap stores the index,
     * closes the dialog and shows the unit name; btnCreate later sends the id at that index.
     */
    private void unitDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .cancelableOnTouchOutside(true)
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("请选择计量单位");
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        unitAdapter = new DictionaryAdapter(units);
                        unitAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The stored index refers to the units list as it is at this
                                // moment. A later unitsBack replaces the list without resetting
                                // unitPos.
                                unitPos = position;
                                layer.dismiss();
                                tvUnit.setText(units.get(unitPos).getName());
                            }
                        });
                        recyclerView.setAdapter(unitAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }

    /**
     * Bottom dialog listing the cached project types, built the same way as the unit dialog. A tap
     * stores proTypePos and shows the type name, and btnCreate sends the id found at that index.
     */
    private void proTypeDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_select_recycler)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.colorAnyLayer)
                .cancelableOnTouchOutside(true)
                .cancelableOnKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        ((TextView) layer.getView(R.id.tvTitle)).setText("请选择工程类型");
                        RecyclerView recyclerView = layer.getView(R.id.recycler);
                        proTypeAdapter = new DictionaryAdapter(proTypes);
                        proTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The same index rule as units applies: proTypePos is read against
                                // whatever list proTypes holds when the form is submitted.
                                proTypePos = position;
                                layer.dismiss();
                                tvProType.setText(proTypes.get(proTypePos).getName());
                            }
                        });
                        recyclerView.setAdapter(proTypeAdapter);
                    }
                })
                .onClickToDismiss(R.id.ivClose)
                .show();
    }
}
