/*
 * Finds the fifteen text views of the construction-detail screen in a root view and assigns them
 * to the activity's fields. Unbind clears those fields again. No listeners are attached, so
 * unbinding only nulls fields. Each lookup fails if its id is missing or the view is not a
 * TextView, so the layout must be inflated before construction.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class PmInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PmInfoDetailActivity target;

  public PmInfoDetailActivity_ViewBinding(PmInfoDetailActivity target) {
    // Searches from the window's decor view, which covers the whole inflated content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public PmInfoDetailActivity_ViewBinding(PmInfoDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view cannot be found or
    // cast.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tvReportTime, "field 'tvReportTime'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tvReporter, "field 'tvReporter'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvRockType = Utils.findRequiredViewAsType(source, R.id.tvRockType, "field 'tvRockType'", TextView.class);
    target.tvThisProgress = Utils.findRequiredViewAsType(source, R.id.tvThisProgress, "field 'tvThisProgress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCycleTime = Utils.findRequiredViewAsType(source, R.id.tvCycleTime, "field 'tvCycleTime'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
    target.tvMonthMileage = Utils.findRequiredViewAsType(source, R.id.tvMonthMileage, "field 'tvMonthMileage'", TextView.class);
    target.tvYearMileage = Utils.findRequiredViewAsType(source, R.id.tvYearMileage, "field 'tvYearMileage'", TextView.class);
    target.tvStartMileage = Utils.findRequiredViewAsType(source, R.id.tvStartMileage, "field 'tvStartMileage'", TextView.class);
  }

  @Override
  public void unbind() {
    PmInfoDetailActivity target = this.target;
    // Unbinding twice is an error rather than a no-op, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the views can be
    // released even if the activity object lives on.
    target.tvName = null;
    target.tvReportTime = null;
    target.tvReporter = null;
    target.tvType = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvRockType = null;
    target.tvThisProgress = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCycleTime = null;
    target.tvPlanTime = null;
    target.tvMonthMileage = null;
    target.tvYearMileage = null;
    target.tvStartMileage = null;
  }
}
