/*
 * Connects PmLogFragment's four view fields to views in the given layout and routes clicks on
 * tvDate and tvPerson to its onClick through ButterKnife's debouncing listener. The constructor
 * does all the binding in one pass. unbind nulls the fragment's fields and detaches both
 * listeners, and a second call throws IllegalStateException.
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

public class PmLogFragment_ViewBinding implements Unbinder {
  private PmLogFragment target;

  private View view2131231379;

  private View view2131231325;

  public PmLogFragment_ViewBinding(final PmLogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The view is also kept in a field so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131231325 = view;
    // The debouncing listener guards against rapid repeat taps, so one tap opens one selector or
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PmLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the null check and throws.
    this.target = null;

    target.tvDate = null;
    target.tvPerson = null;
    target.refresh = null;
    target.recycler = null;

    // Listeners are removed from the kept views so that those views no longer reach the fragment.
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231379.setOnClickListener(null);
    view2131231379 = null;
  }
}
