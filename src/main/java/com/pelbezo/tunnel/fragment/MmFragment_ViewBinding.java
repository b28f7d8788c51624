/*
 * Connects MmFragment's radioGroup field to the rgTop view found under the given root view, and
 * clears that field again on unbind.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class MmFragment_ViewBinding implements Unbinder {
  private MmFragment target;

  public MmFragment_ViewBinding(MmFragment target, View source) {
    this.target = target;

    // Throws when rgTop is missing or is not a RadioGroup, naming the field in the message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgTop, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MmFragment target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}
