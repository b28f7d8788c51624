/*
 * Binds fourteen views of the PmInfoReportActivity layout to that activity's fields and sends
 * clicks on five views to its single onClick method. The constructor finds each view by id under
 * the source view and casts it to the field's type. It keeps every clickable view in a field of
 * its own, so that unbind can detach the listeners after the activity's fields are nulled. unbind
 * may run only once per binding, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class PmInfoReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private PmInfoReportActivity target;

  /**
   * Each clickable view is held here as well as on the activity, because unbind nulls the activity
   * fields before it clears listeners.
   */
  private View viewTvType;

  private View viewTvRockType;

  private View viewTvStartTime;

  private View viewTvEndTime;

  /**
   * btnReport has no matching activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View viewBtnReport;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public PmInfoReportActivity_ViewBinding(PmInfoReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PmInfoReportActivity_ViewBinding(final PmInfoReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    viewTvType = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tvStartMileage, "field 'tvStartMileage'", EditText.class);
    target.etEndMileage = Utils.findRequiredViewAsType(source, R.id.etEndMileage, "field 'etEndMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRockType, "field 'tvRockType' and method 'onClick'");
    target.tvRockType = Utils.castView(view, R.id.tvRockType, "field 'tvRockType'", TextView.class);
    viewTvRockType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etThisProgress is cast to TextView, not EditText, so the field must keep a type that
    // TextView can satisfy.
    target.etThisProgress = Utils.findRequiredViewAsType(source, R.id.etThisProgress, "field 'etThisProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCycleTime = Utils.findRequiredViewAsType(source, R.id.tvCycleTime, "field 'tvCycleTime'", TextView.class);
    // The etPlanTime field is filled from the view with id tvPlanTime, so renaming either one
    // needs the other kept in step.
    target.etPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'etPlanTime'", EditText.class);
    target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tvMonthTotal, "field 'tvMonthTotal'", TextView.class);
    target.tvStartTotal = Utils.findRequiredViewAsType(source, R.id.tvStartTotal, "field 'tvStartTotal'", TextView.class);
    target.tvYearTotal = Utils.findRequiredViewAsType(source, R.id.tvYearTotal, "field 'tvYearTotal'", TextView.class);
    target.etStartMileagePrefix = Utils.findRequiredViewAsType(source, R.id.etStartMileagePrefix, "field 'etStartMileagePrefix'", EditText.class);
    target.etEndMileagePrefix = Utils.findRequiredViewAsType(source, R.id.etEndMileagePrefix, "field 'etEndMileagePrefix'", EditText.class);
    // The report button is looked up only to attach the listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnReport, "method 'onClick'");
    viewBtnReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PmInfoReportActivity target = this.target;
    // Guard against a second unbind; without it the listener views below would be dereferenced
    // after being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvStartMileage = null;
    target.etEndMileage = null;
    target.tvRockType = null;
    target.etThisProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCycleTime = null;
    target.etPlanTime = null;
    target.tvMonthTotal = null;
    target.tvStartTotal = null;
    target.tvYearTotal = null;
    target.etStartMileagePrefix = null;
    target.etEndMileagePrefix = null;

    // Listeners are removed through the saved references, so the views no longer call into the
    // released activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvRockType.setOnClickListener(null);
    viewTvRockType = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
  }
}
