/*
 * Binds ProjectPersonEditActivity's recycler and refresh fields to views in the source tree.
 * Clicks on the btnSure view go through a debounced listener to the activity's onClick. unbind
 * clears both fields and detaches that listener, and it throws if called a second time.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectPersonEditActivity_ViewBinding implements Unbinder {
  private ProjectPersonEditActivity target;

  private View btnSureView;

  @UiThread
  public ProjectPersonEditActivity_ViewBinding(ProjectPersonEditActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectPersonEditActivity_ViewBinding(final ProjectPersonEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // btnSure has no field in the activity, so only the view is kept here, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onClick'");
    btnSureView = view;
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
    ProjectPersonEditActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
