/*
 * Binds ProjectMembersActivity's refresh layout and list by id, and sends tvRight taps to its
 * onClick through a debouncing listener. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectMembersActivity_ViewBinding implements Unbinder {
  private ProjectMembersActivity target;

  /**
   * tvRight has no field on the activity, so the view is kept here only so that unbind can remove
   * its listener.
   */
  private View tvRightView;

  public ProjectMembersActivity_ViewBinding(ProjectMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectMembersActivity_ViewBinding(final ProjectMembersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
