/*
 * Binds SmSettleReportActivity's five reading inputs, the time, section and type labels, and the
 * type image, and routes clicks on the section label and the save button to the activity's
 * onClick. Each lookup fails at construction if the id is missing or has the wrong type. The two
 * clickable views are kept in their own fields so unbind can remove their listeners. The
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class SmSettleReportActivity_ViewBinding implements Unbinder {
  private SmSettleReportActivity target;

  private View tvSectionView;
  private View btnSaveView;

  public SmSettleReportActivity_ViewBinding(SmSettleReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmSettleReportActivity_ViewBinding(final SmSettleReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // tvSection is both stored in an activity field and made clickable, so it is found once, cast
    // into the field and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tvSection, "field 'tvSection' and method 'onClick'");
    target.tvSection = Utils.castView(view, R.id.tvSection, "field 'tvSection'", TextView.class);
    tvSectionView = view;
    // The debouncing wrapper forwards each accepted click to target.onClick, where the view's id
    // selects what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.etTop = Utils.findRequiredViewAsType(source, R.id.etTop, "field 'etTop'", EditText.class);
    target.etMiddleLeft = Utils.findRequiredViewAsType(source, R.id.etMiddleLeft, "field 'etMiddleLeft'", EditText.class);
    target.etMiddleRight = Utils.findRequiredViewAsType(source, R.id.etMiddleRight, "field 'etMiddleRight'", EditText.class);
    target.etTopLeft = Utils.findRequiredViewAsType(source, R.id.etTopLeft, "field 'etTopLeft'", EditText.class);
    target.etTopRight = Utils.findRequiredViewAsType(source, R.id.etTopRight, "field 'etTopRight'", EditText.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    // The save button has no activity field; its view is kept here only so unbind can detach its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmSettleReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.tvTime = null;
    target.tvSection = null;
    target.tvType = null;
    target.etTop = null;
    target.etMiddleLeft = null;
    target.etMiddleRight = null;
    target.etTopLeft = null;
    target.etTopRight = null;
    target.ivType = null;

    // Listeners are detached before the stored views are dropped, so neither view can call onClick
    // on the released activity.
    tvSectionView.setOnClickListener(null);
    tvSectionView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
