/*
 * Binds nine TextViews of the log detail layout to PmLogDetailActivity's fields and releases them
 * in unbind. No click listeners are attached, so unbind only clears fields. Several field names
 * differ from their layout ids: tvDayWeather, tvDayWind and tvDayTemp come from tvWeather, tvWind
 * and tvTemp.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class PmLogDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind.
   */
  private PmLogDetailActivity target;

  /**
   * Searches the activity's whole window through its decor view.
   */
  public PmLogDetailActivity_ViewBinding(PmLogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not a TextView, so the layout must
   * provide all nine.
   */
  public PmLogDetailActivity_ViewBinding(PmLogDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDayWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvDayWeather'", TextView.class);
    target.tvDayWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvDayWind'", TextView.class);
    target.tvDayTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvDayTemp'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvScqk = Utils.findRequiredViewAsType(source, R.id.tvScqk, "field 'tvScqk'", TextView.class);
    target.tvJsaqzlhd = Utils.findRequiredViewAsType(source, R.id.tvJsaqzlhd, "field 'tvJsaqzlhd'", TextView.class);
  }

  @Override
  public void unbind() {
    PmLogDetailActivity target = this.target;
    // A second unbind is rejected, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPerson = null;
    target.tvDate = null;
    target.tvDayWeather = null;
    target.tvDayWind = null;
    target.tvDayTemp = null;
    target.tvRemark = null;
    target.tvScqk = null;
    target.tvJsaqzlhd = null;
  }
}
