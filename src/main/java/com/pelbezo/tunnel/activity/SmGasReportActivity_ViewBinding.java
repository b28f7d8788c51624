/*
 * Binds SmGasReportActivity's date label, gas input and report button, and routes clicks on the
 * date label and the button to the activity's onClick. Both clickable views are kept in their own
 * fields so that unbind can remove their listeners; the input only gets a field assignment. The
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class SmGasReportActivity_ViewBinding implements Unbinder {
  private SmGasReportActivity target;

  private View tvDateView;
  private View btnReportView;

  public SmGasReportActivity_ViewBinding(SmGasReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmGasReportActivity_ViewBinding(final SmGasReportActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found as a plain View first so the same reference can be cast into
    // the activity field and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing wrapper forwards each accepted click to target.onClick; target is declared
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quoted field name is used only in the exception message when the view is missing or has
    // the wrong type.
    target.etGas = Utils.findRequiredViewAsType(source, R.id.etGas, "field 'etWaSi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onClick'");
    target.btnReport = Utils.castView(view, R.id.btnReport, "field 'btnReport'", Button.class);
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmGasReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.etGas = null;
    target.btnReport = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call into
    // the released activity.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
  }
}
