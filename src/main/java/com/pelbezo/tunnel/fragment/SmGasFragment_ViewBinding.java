/*
 * Wires SmGasFragment to its layout. It fills refresh, recycler and tvDate, and it routes clicks
 * on tvDate and on tvSetting, which has no field, to the fragment's onClick through ButterKnife's
 * debouncing listener. Both clicked views are held so that unbind can remove their listeners.
 * unbind also nulls the fragment's fields and throws IllegalStateException if it is called again.
 */
package com.pelbezo.tunnel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmGasFragment_ViewBinding implements Unbinder {
  private SmGasFragment target;

  private View view2131231403;

  private View view2131231325;

  public SmGasFragment_ViewBinding(final SmGasFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSetting is looked up only for its click, so no cast or field assignment follows; a missing
    // id still fails here.
    view = Utils.findRequiredView(source, R.id.tvSetting, "method 'onClick'");
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmGasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
    target.tvDate = null;

    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
  }
}
