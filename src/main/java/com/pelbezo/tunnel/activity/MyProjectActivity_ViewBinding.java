/*
 * Finds the refresh layout and the list under the given root and stores them in
 * MyProjectActivity's fields; both ids are required, so a missing one fails the bind. unbind nulls
 * both fields and throws if called a second time.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyProjectActivity_ViewBinding implements Unbinder {
  private MyProjectActivity target;

  public MyProjectActivity_ViewBinding(MyProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProjectActivity_ViewBinding(MyProjectActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyProjectActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
