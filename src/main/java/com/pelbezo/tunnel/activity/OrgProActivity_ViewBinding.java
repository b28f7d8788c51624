/*
 * Binds OrgProActivity's annotated view fields and its two click targets to views found under a
 * given root, and clears them again on unbind. The constructor looks up each id and assigns the
 * typed view to the activity's package-private field. It also routes the two buttons' clicks to
 * target.onClick, and unbind reverses all of this.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgProActivity_ViewBinding implements Unbinder {
  private OrgProActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View btnNewProView;

  private View tvAddPersonView;

  @UiThread
  public OrgProActivity_ViewBinding(OrgProActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgProActivity_ViewBinding(final OrgProActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in the message.
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layoutPro, "field 'layoutPro'", LinearLayout.class);
    target.layoutProEmpty = Utils.findRequiredViewAsType(source, R.id.layoutProEmpty, "field 'layoutProEmpty'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvChargeMen = Utils.findRequiredViewAsType(source, R.id.tvChargeMen, "field 'tvChargeMen'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNewPro, "method 'onClick'");
    btnNewProView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // screens or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPerson, "method 'onClick'");
    tvAddPersonView = view;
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
    OrgProActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPro = null;
    target.layoutProEmpty = null;
    target.refresh = null;
    target.recycler = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvChargeMen = null;

    // Removing the listeners means the views no longer reference the activity after unbind.
    btnNewProView.setOnClickListener(null);
    btnNewProView = null;
    tvAddPersonView.setOnClickListener(null);
    tvAddPersonView = null;
  }
}
