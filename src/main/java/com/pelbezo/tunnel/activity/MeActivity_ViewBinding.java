/*
 * Connects MeActivity's annotated fields and its click handler to views found under a root view,
 * and releases them again in unbind. The one-argument constructor uses the activity's decor view
 * as that root. Clicks on ivHeadIcon and tvName both go to MeActivity.onClick. Those two views are
 * also kept in their own fields so that unbind can remove their listeners.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  private View view7f08010b;

  private View view7f080289;

  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, and the
    // error names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHeadIcon, "field 'ivHeadIcon' and method 'onClick'");
    target.ivHeadIcon = Utils.castView(view, R.id.ivHeadIcon, "field 'ivHeadIcon'", CircleImageView.class);
    view7f08010b = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops every reference between the activity and its view
    // tree.
    target.recycler = null;
    target.ivHeadIcon = null;
    target.tvName = null;
    target.tvPhone = null;

    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
  }
}
