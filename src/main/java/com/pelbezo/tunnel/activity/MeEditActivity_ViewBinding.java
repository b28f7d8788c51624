/*
 * Connects MeEditActivity's annotated fields and its click handler to views found under a root
 * view, and releases them in unbind. The one-argument constructor uses the activity's decor view
 * as that root. btnSure and layoutHeadIcon both send clicks to MeEditActivity.onClick through
 * debounced listeners. Both views are kept in fields so unbind can remove those listeners.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class MeEditActivity_ViewBinding implements Unbinder {
  private MeEditActivity target;

  private View view7f08006e;

  private View view7f08013b;

  public MeEditActivity_ViewBinding(MeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeEditActivity_ViewBinding(final MeEditActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a TextView, and the error names
    // the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    view7f08006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivHeadIcon, "field 'ivHeadIcon'", ImageView.class);
    // layoutHeadIcon has no field of its own in the activity. It is looked up only to attach the
    // click listener, and view7f08013b holds it so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.layoutHeadIcon, "method 'onClick'");
    view7f08013b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.btnSure = null;
    target.ivHeadIcon = null;

    // Removing the listeners stops them from holding the activity after unbind.
    view7f08006e.setOnClickListener(null);
    view7f08006e = null;
    view7f08013b.setOnClickListener(null);
    view7f08013b = null;
  }
}
