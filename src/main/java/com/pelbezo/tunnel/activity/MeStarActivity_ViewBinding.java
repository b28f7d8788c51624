/*
 * Looks up MeStarActivity's refresh layout and recycler from a layout root, the window's decor
 * view by default, and writes them into its fields. A missing view or wrong type fails at lookup;
 * unbind nulls both fields and throws if called a second time.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeStarActivity_ViewBinding implements Unbinder {
  private MeStarActivity target;

  public MeStarActivity_ViewBinding(MeStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeStarActivity_ViewBinding(MeStarActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
