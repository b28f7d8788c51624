/*
 * Binds SmSettleFragment's refresh layout and recycler view and routes clicks on tvManage,
 * tvSetting and tvSearch to its onClick. Those three views have no fields in the fragment; they
 * are held here only so that unbind can detach their listeners. Each click passes through
 * ButterKnife's debouncing listener, and each required view must exist in source or the
 * constructor fails. unbind nulls the two fields, clears all three listeners and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmSettleFragment_ViewBinding implements Unbinder {
  private SmSettleFragment target;

  private View view2131231357;

  private View view2131231400;

  private View view2131231403;

  public SmSettleFragment_ViewBinding(final SmSettleFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Looked up only for its click, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.tvManage, "method 'onClick'");
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearch also gets a listener, so its clicks reach onClick like the other two.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view2131231400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmSettleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;

    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
  }
}
