/*
 * Looks up eight views of SectionDetailActivity's layout and stores them in the activity's fields,
 * then clears those fields again. The two-argument constructor searches under the given root view
 * and fails if any id is missing or has the wrong view type. The one-argument form uses the
 * activity window's decor view as that root. unbind may run only once per binding; afterwards the
 * activity's view references are null.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class SectionDetailActivity_ViewBinding implements Unbinder {
  private SectionDetailActivity target;

  public SectionDetailActivity_ViewBinding(SectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SectionDetailActivity_ViewBinding(SectionDetailActivity target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRockType = Utils.findRequiredViewAsType(source, R.id.tvRockType, "field 'tvRockType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tvWidth, "field 'tvWidth'", TextView.class);
    target.tvUo = Utils.findRequiredViewAsType(source, R.id.tvUo, "field 'tvUo'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionDetailActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvType = null;
    target.tvRockType = null;
    target.ivType = null;
    target.tvName = null;
    target.tvWidth = null;
    target.tvUo = null;
    target.tvRight = null;
  }
}
