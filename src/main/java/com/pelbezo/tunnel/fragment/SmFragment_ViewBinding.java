/*
 * Binds SmFragment's radio group field to rgTop in the given view and clears it again on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class SmFragment_ViewBinding implements Unbinder {
  private SmFragment target;

  public SmFragment_ViewBinding(SmFragment target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rgTop, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
  }
}
