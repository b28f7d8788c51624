/*
 * Binds the three views SectionManageActivity needs (the title bar's right text, the list and the
 * refresh layout) from its layout into its fields, and clears them on unbind. Each lookup fails at
 * construction if the id is missing or has the wrong type. The one-argument constructor searches
 * the window's decor view.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SectionManageActivity_ViewBinding implements Unbinder {
  private SectionManageActivity target;

  public SectionManageActivity_ViewBinding(SectionManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SectionManageActivity_ViewBinding(SectionManageActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SectionManageActivity target = this.target;
    // The binding can be released only once; clearing target makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.recycler = null;
    target.refresh = null;
  }
}
