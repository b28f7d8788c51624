/*
 * Fills ProjectDetailActivity's rgTop and btnReport from the view tree, searching the window's
 * decor view when built from the activity alone. unbind nulls both fields and throws if called a
 * second time.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.rgTop = Utils.findRequiredViewAsType(source, R.id.rgTop, "field 'rgTop'", RadioGroup.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", Button.class);
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTop = null;
    target.btnReport = null;
  }
}
