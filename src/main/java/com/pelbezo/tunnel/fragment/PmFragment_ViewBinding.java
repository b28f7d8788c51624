/*
 * Binds PmFragment's radio group from the rgTop id in the constructor and clears it in unbind,
 * which throws if it is called a second time.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class PmFragment_ViewBinding implements Unbinder {
  private PmFragment target;

  public PmFragment_ViewBinding(PmFragment target, View source) {
    this.target = target;

    // Stored under the field name rg, which differs from the layout id.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rgTop, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
  }
}
