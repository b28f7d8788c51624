/*
 * Binds twelve views of the log entry layout to PmLogReportActivity's fields and nulls them in
 * unbind. The activity attaches its own listeners, including the one on btnReport, so nothing is
 * attached or detached here. The listeners set by the activity therefore stay on the views after
 * unbind.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class PmLogReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; null after unbind.
   */
  private PmLogReportActivity target;

  /**
   * Looks views up across the whole activity window through its decor view.
   */
  public PmLogReportActivity_ViewBinding(PmLogReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong class, so the
   * layout must supply all twelve with matching types.
   */
  public PmLogReportActivity_ViewBinding(PmLogReportActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimeArea = Utils.findRequiredViewAsType(source, R.id.tvTimeArea, "field 'tvTimeArea'", TextView.class);
    target.etWeather = Utils.findRequiredViewAsType(source, R.id.etWeather, "field 'etWeather'", EditText.class);
    target.etWind = Utils.findRequiredViewAsType(source, R.id.etWind, "field 'etWind'", EditText.class);
    target.etMaxTemp = Utils.findRequiredViewAsType(source, R.id.etMaxTemp, "field 'etMaxTemp'", EditText.class);
    target.etMinTemp = Utils.findRequiredViewAsType(source, R.id.etMinTemp, "field 'etMinTemp'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.etProductionRecord = Utils.findRequiredViewAsType(source, R.id.etProductionRecord, "field 'etProductionRecord'", EditText.class);
    target.etSafetyRecord = Utils.findRequiredViewAsType(source, R.id.etSafetyRecord, "field 'etSafetyRecord'", EditText.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", Button.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    PmLogReportActivity target = this.target;
    // A repeated unbind is rejected because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvTimeArea = null;
    target.etWeather = null;
    target.etWind = null;
    target.etMaxTemp = null;
    target.etMinTemp = null;
    target.etRemark = null;
    target.etProductionRecord = null;
    target.etSafetyRecord = null;
    target.btnReport = null;
    target.tvUserName = null;
  }
}
