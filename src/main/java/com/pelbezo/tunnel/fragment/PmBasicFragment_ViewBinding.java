/*
 * Wires a PmBasicFragment to the views of its inflated layout. The constructor looks up each id in
 * the source view and stores the view in the fragment's fields. It also gives the time label, the
 * month row and the plan-edit label click listeners that all forward to the fragment's single
 * onClick. unbind reverses this by nulling every field it set and detaching those three listeners,
 * and it can run only once per binding instance. The constructor needs the layout to exist
 * already, because every lookup is a required one.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.pelbezo.tunnel.widget.MultiProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PmBasicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its being null is what marks the binding as already cleared.
   */
  private PmBasicFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields so unbind can still reach them
   * to remove their listeners, each of which captures the fragment.
   */
  private View tvTimeView;

  private View layoutMonthView;

  private View tvPlanEditView;

  public PmBasicFragment_ViewBinding(final PmBasicFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the layout has no
    // view with that id or the view has another type, so a layout change that drops or retypes one
    // of these ids breaks binding here rather than later.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, and it passes
    // the clicked view so onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTodayPlan = Utils.findRequiredViewAsType(source, R.id.tvTodayPlan, "field 'tvTodayPlan'", TextView.class);
    target.tvTodayDone = Utils.findRequiredViewAsType(source, R.id.tvTodayDone, "field 'tvTodayDone'", TextView.class);
    target.tvTodayPercent = Utils.findRequiredViewAsType(source, R.id.tvTodayPercent, "field 'tvTodayPercent'", TextView.class);
    target.tvYesterdayPlan = Utils.findRequiredViewAsType(source, R.id.tvYesterdayPlan, "field 'tvYesterdayPlan'", TextView.class);
    target.tvYesterdayDone = Utils.findRequiredViewAsType(source, R.id.tvYesterdayDone, "field 'tvYesterdayDone'", TextView.class);
    target.tvYesterdayPercent = Utils.findRequiredViewAsType(source, R.id.tvYesterdayPercent, "field 'tvYesterdayPercent'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvPlanTitle, "field 'tvPlanTitle'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tvPlan, "field 'tvPlan'", TextView.class);
    target.tvDoneTitle = Utils.findRequiredViewAsType(source, R.id.tvDoneTitle, "field 'tvDoneTitle'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    // From here on the field names do not match the layout ids (mpb, tvSb2 to tvSb6), so renaming
    // either side means keeping these R.id references in step.
    target.mpb = Utils.findRequiredViewAsType(source, R.id.progressbar_jd_1, "field 'mpb'", MultiProgressView.class);
    target.tvSb2 = Utils.findRequiredViewAsType(source, R.id.tv_kd_sb1_2, "field 'tvSb2'", TextView.class);
    target.tvSb3 = Utils.findRequiredViewAsType(source, R.id.tv_kd_sb1_3, "field 'tvSb3'", TextView.class);
    target.tvSb4 = Utils.findRequiredViewAsType(source, R.id.tv_kd_sb1_4, "field 'tvSb4'", TextView.class);
    target.tvSb5 = Utils.findRequiredViewAsType(source, R.id.tv_kd_sb1_5, "field 'tvSb5'", TextView.class);
    target.tvSb6 = Utils.findRequiredViewAsType(source, R.id.tv_kd_sb1_6, "field 'tvSb6'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
    target.tvLining = Utils.findRequiredViewAsType(source, R.id.tvLining, "field 'tvLining'", TextView.class);
    target.tvInvert = Utils.findRequiredViewAsType(source, R.id.tvInvert, "field 'tvInvert'", TextView.class);
    target.tvRockType = Utils.findRequiredViewAsType(source, R.id.tvRockType, "field 'tvRockType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutMonth, "field 'layoutMonth' and method 'onClick'");
    target.layoutMonth = Utils.castView(view, R.id.layoutMonth, "field 'layoutMonth'", LinearLayout.class);
    layoutMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutToday = Utils.findRequiredViewAsType(source, R.id.layoutToday, "field 'layoutToday'", LinearLayout.class);
    target.layoutYesterday = Utils.findRequiredViewAsType(source, R.id.layoutYesterday, "field 'layoutYesterday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPlanEdit, "field 'tvPlanEdit' and method 'onClick'");
    target.tvPlanEdit = Utils.castView(view, R.id.tvPlanEdit, "field 'tvPlanEdit'", TextView.class);
    tvPlanEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PmBasicFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call cleared target
    // before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.refresh = null;
    target.tvTime = null;
    target.tvTodayPlan = null;
    target.tvTodayDone = null;
    target.tvTodayPercent = null;
    target.tvYesterdayPlan = null;
    target.tvYesterdayDone = null;
    target.tvYesterdayPercent = null;
    target.tvLastTime = null;
    target.tvPlanTitle = null;
    target.tvPlan = null;
    target.tvDoneTitle = null;
    target.tvDone = null;
    target.tvPercent = null;
    target.mpb = null;
    target.tvSb2 = null;
    target.tvSb3 = null;
    target.tvSb4 = null;
    target.tvSb5 = null;
    target.tvSb6 = null;
    target.tvPlanTime = null;
    target.tvLining = null;
    target.tvInvert = null;
    target.tvRockType = null;
    target.layoutMonth = null;
    target.layoutToday = null;
    target.layoutYesterday = null;
    target.tvPlanEdit = null;

    // Removing the listeners drops the reference each one holds to the fragment, so these views no
    // longer point back at it.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    layoutMonthView.setOnClickListener(null);
    layoutMonthView = null;
    tvPlanEditView.setOnClickListener(null);
    tvPlanEditView = null;
  }
}
