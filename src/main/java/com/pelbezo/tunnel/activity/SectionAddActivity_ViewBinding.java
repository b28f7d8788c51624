/*
 * Binds SectionAddActivity's seven fields to views in the source tree. Clicks on tvType,
 * tvRockType and btnSave go through debounced listeners to the activity's onClick. Those three
 * views are held here so that unbind can detach their listeners. unbind also clears the fields and
 * throws if it is called again.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class SectionAddActivity_ViewBinding implements Unbinder {
  private SectionAddActivity target;

  /**
   * Views whose listeners unbind removes; btnSave has no field in the activity, so btnSaveView is
   * its only reference.
   */
  private View tvTypeView;

  private View tvRockTypeView;

  private View btnSaveView;

  @UiThread
  public SectionAddActivity_ViewBinding(SectionAddActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionAddActivity_ViewBinding(final SectionAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // tvType is both a field and a click target, so it is found once as a View and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // Debouncing ignores a click that comes too soon after another, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRockType, "field 'tvRockType' and method 'onClick'");
    target.tvRockType = Utils.castView(view, R.id.tvRockType, "field 'tvRockType'", TextView.class);
    tvRockTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.etWidth, "field 'etWidth'", EditText.class);
    target.etUo = Utils.findRequiredViewAsType(source, R.id.etUo, "field 'etUo'", EditText.class);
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
  @CallSuper
  public void unbind() {
    SectionAddActivity target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvType = null;
    target.tvRockType = null;
    target.ivType = null;
    target.etName = null;
    target.etWidth = null;
    target.etUo = null;

    // Listeners are detached so the views stop pointing at the activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvRockTypeView.setOnClickListener(null);
    tvRockTypeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
