/*
 * Connects MmMonitorFragment's refresh layout and recycler fields to the views with ids refresh
 * and recycler under the given root view, and clears both fields when unbound.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MmMonitorFragment_ViewBinding implements Unbinder {
  private MmMonitorFragment target;

  public MmMonitorFragment_ViewBinding(MmMonitorFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of another type, so a layout lacking either id
    // fails when bound, not later.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MmMonitorFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
