/*
 * Looks up the plan-editing screen's views in a root view and stores them in the activity's
 * fields. It also wires six clickable views to the activity's single onClick handler. The
 * constructor must run after the layout is in place, since each required lookup fails when its id
 * is absent or has the wrong type. The six clickable views are kept here so unbind can detach
 * their listeners. Unbind then nulls every field it set, and each instance supports only one
 * unbind.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private PlanEditActivity target;

  /**
   * Kept so unbind can remove the listener attached to this view; the other five view fields serve
   * the same purpose.
   */
  private View tvDateView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnStoreView;

  private View tvTypeView;

  /**
   * Only a listener is bound for tvRight and the activity has no field for it, so this reference
   * is the only handle unbind has on that view.
   */
  private View tvRightView;

  /**
   * Uses the window's decor view as the search root, so every view must already be inflated into
   * the activity's window.
   */
  public PlanEditActivity_ViewBinding(PlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanEditActivity_ViewBinding(final PlanEditActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Looked up as a plain View first because the same instance serves both for the cast into the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener filters a rapid repeat tap before it reaches onClick. All six
    // clickable views share onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPlanName = Utils.findRequiredViewAsType(source, R.id.etPlanName, "field 'etPlanName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPlanTotal = Utils.findRequiredViewAsType(source, R.id.tvPlanTotal, "field 'tvPlanTotal'", TextView.class);
    target.etPlan = Utils.findRequiredViewAsType(source, R.id.etPlan, "field 'etPlan'", EditText.class);
    target.etPlanType2 = Utils.findRequiredViewAsType(source, R.id.etPlanType2, "field 'etPlanType2'", EditText.class);
    target.etPlanType3 = Utils.findRequiredViewAsType(source, R.id.etPlanType3, "field 'etPlanType3'", EditText.class);
    target.etPlanType4 = Utils.findRequiredViewAsType(source, R.id.etPlanType4, "field 'etPlanType4'", EditText.class);
    target.etPlanType5 = Utils.findRequiredViewAsType(source, R.id.etPlanType5, "field 'etPlanType5'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onClick'");
    target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", Button.class);
    btnStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other clickable views, nothing is cast here, so any view type with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; afterwards every field set by the constructor is null, so the
   * activity must not touch those views again.
   */
  @Override
  public void unbind() {
    PlanEditActivity target = this.target;
    // A second call throws instead of silently nulling again, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the check above rejects any later call, even one made
    // while this call is still running.
    this.target = null;

    target.refresh = null;
    target.tvTime = null;
    target.tvTotal = null;
    target.rg = null;
    target.tvDate = null;
    target.etPlanName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPlanTotal = null;
    target.etPlan = null;
    target.etPlanType2 = null;
    target.etPlanType3 = null;
    target.etPlanType4 = null;
    target.etPlanType5 = null;
    target.btnStore = null;
    target.layout = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.tvType = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity, so the views no longer keep it reachable.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnStoreView.setOnClickListener(null);
    btnStoreView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
