/*
 * Looks up MessageActivity's refresh layout, recycler, tvDate and tvType from a layout root, the
 * window's decor view by default, and writes them into its fields. Taps on tvDate and tvType go
 * through DebouncingOnClickListener to the activity's onClick, which tells them apart by view id.
 * The two clicked views are kept in fields so unbind can detach their listeners as well as null
 * the activity's fields. unbind works once and throws if called again.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View tvDateClickView;

  private View tvTypeClickView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // A missing view or wrong type fails here with a message naming both the field and the onClick
    // method, so the layout ids must stay in step with the activity.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
    target.tvDate = null;
    target.tvType = null;

    // The listeners hold the activity as target, so they are removed from the views along with
    // nulling the fields.
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
    tvTypeClickView.setOnClickListener(null);
    tvTypeClickView = null;
  }
}
