/*
 * Connects PmInfoFragment to its layout. The date, person and type labels are each looked up once,
 * stored in the fragment and given a debouncing click listener. That listener forwards to the
 * fragment's onClick, which tells the three labels apart by view id. The refresh layout and the
 * list are bound without listeners. unbind nulls the five fields, detaches the three listeners and
 * fails on a second call.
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

public class PmInfoFragment_ViewBinding implements Unbinder {
  private PmInfoFragment target;

  /**
   * Kept so unbind can remove the listener, which holds the fragment, from each clickable view.
   */
  private View tvDateView;

  private View tvPersonView;

  private View tvTypeView;

  public PmInfoFragment_ViewBinding(final PmInfoFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks one of these ids, binding stops here with an exception naming the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPerson, "field 'tvPerson' and method 'onClick'");
    target.tvPerson = Utils.castView(view, R.id.tvPerson, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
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
    PmInfoFragment target = this.target;
    // target is cleared first, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvPerson = null;
    target.tvType = null;
    target.refresh = null;
    target.recycler = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
  }
}
