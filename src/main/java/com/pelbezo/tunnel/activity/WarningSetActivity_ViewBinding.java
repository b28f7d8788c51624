/*
 * Butter Knife binding for WarningSetActivity. It looks up the label, both threshold inputs and
 * the save button by id in a root view, assigns them to the activity's fields, and nulls those
 * fields on unbind.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class WarningSetActivity_ViewBinding implements Unbinder {
  private WarningSetActivity target;

  public WarningSetActivity_ViewBinding(WarningSetActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WarningSetActivity_ViewBinding(WarningSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etLev1 = Utils.findRequiredViewAsType(source, R.id.etLev1, "field 'etLev1'", EditText.class);
    target.etLev2 = Utils.findRequiredViewAsType(source, R.id.etLev2, "field 'etLev2'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    WarningSetActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etLev1 = null;
    target.etLev2 = null;
    target.btnSave = null;
  }
}
