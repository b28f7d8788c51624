/*
 * Connects DmActivity's annotated fields and its click handler to views in the activity's layout,
 * and disconnects them again. The constructor finds each view by id, using ButterKnife's Utils,
 * which throw if a view is missing or of the wrong class. It assigns each view to its activity
 * field and gives the five clickable views a DebouncingOnClickListener that forwards to
 * DmActivity.onClick. unbind clears those fields and listeners, and it can succeed only once.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DmActivity_ViewBinding implements Unbinder {
  private DmActivity target;

  private View tvExcelTypeClickView;
  private View tvOrganizationClickView;
  private View tvStartTimeClickView;
  private View tvEndTimeClickView;
  private View btnCreateClickView;

  /**
   * Uses the window's decor view as the root, so the ids are searched for across the whole
   * activity window.
   */
  public DmActivity_ViewBinding(DmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DmActivity_ViewBinding(final DmActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method that need this view, and it goes into the
    // error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.tvExcelType, "field 'tvExcelType' and method 'onClick'");
    target.tvExcelType = Utils.castView(view, R.id.tvExcelType, "field 'tvExcelType'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvExcelTypeClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrganization, "field 'tvOrganization' and method 'onClick'");
    target.tvOrganization = Utils.castView(view, R.id.tvOrganization, "field 'tvOrganization'", TextView.class);
    tvOrganizationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // btnCreate has no field in the activity, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btnCreate, "method 'onClick'");
    btnCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DmActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released together with the activity.
    target.tvExcelType = null;
    target.tvOrganization = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.refresh = null;
    target.recycler = null;

    // Removes each listener, which holds a reference to the activity, before the view reference
    // itself is dropped.
    tvExcelTypeClickView.setOnClickListener(null);
    tvExcelTypeClickView = null;
    tvOrganizationClickView.setOnClickListener(null);
    tvOrganizationClickView = null;
    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    btnCreateClickView.setOnClickListener(null);
    btnCreateClickView = null;
  }
}
