/*
 * Wires a ProjectNewActivity to its layout. The constructor looks up each required view by id and
 * stores the typed view in the activity's fields. Clicks on seven views go through debounced
 * listeners to the activity's single onClick. Those seven views are also kept here so that unbind
 * can detach their listeners. Construction must come before any use of the activity's fields, and
 * unbind may run once only, since a second call throws.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class ProjectNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ProjectNewActivity target;

  /**
   * Each *View field keeps a view that received a click listener, so that unbind can clear it
   * later.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View tvLev4OrgView;

  private View tvUnitView;

  private View tvProTypeView;

  private View tvOrgView;

  private View btnCreateView;

  @UiThread
  public ProjectNewActivity_ViewBinding(ProjectNewActivity target) {
    // Binds against the window's decor view, so every lookup searches the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectNewActivity_ViewBinding(final ProjectNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not an
    // EditText, and the description string names the field in that error.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPartyA = Utils.findRequiredViewAsType(source, R.id.etPartyA, "field 'etPartyA'", EditText.class);
    target.etPartyB = Utils.findRequiredViewAsType(source, R.id.etPartyB, "field 'etPartyB'", EditText.class);
    // A clickable field is found once as a plain View and then cast, so the same reference serves
    // both the activity field and the listener below.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTotalWork = Utils.findRequiredViewAsType(source, R.id.etTotalWork, "field 'etTotalWork'", EditText.class);
    target.etDone = Utils.findRequiredViewAsType(source, R.id.etDone, "field 'etDone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLev4Org, "field 'tvLev4Org' and method 'onClick'");
    target.tvLev4Org = Utils.castView(view, R.id.tvLev4Org, "field 'tvLev4Org'", TextView.class);
    tvLev4OrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProType, "field 'tvProType' and method 'onClick'");
    target.tvProType = Utils.castView(view, R.id.tvProType, "field 'tvProType'", TextView.class);
    tvProTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrg, "field 'tvOrg' and method 'onClick'");
    target.tvOrg = Utils.castView(view, R.id.tvOrg, "field 'tvOrg'", TextView.class);
    tvOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etManager = Utils.findRequiredViewAsType(source, R.id.etManager, "field 'etManager'", EditText.class);
    // Only a listener is bound here, and the description names just the method, since btnCreate
    // has no field in the activity; btnCreateView is its only reference.
    view = Utils.findRequiredView(source, R.id.btnCreate, "method 'onClick'");
    btnCreateView = view;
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
    // The local copy lets the field be cleared first, so a second call sees null and throws
    // instead of nulling the fields twice.
    ProjectNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references into the view tree.
    target.etAddress = null;
    target.etPartyA = null;
    target.etPartyB = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etTotalWork = null;
    target.etDone = null;
    target.tvLev4Org = null;
    target.tvUnit = null;
    target.tvProType = null;
    target.tvOrg = null;
    target.etManager = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that point back at the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvLev4OrgView.setOnClickListener(null);
    tvLev4OrgView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvProTypeView.setOnClickListener(null);
    tvProTypeView = null;
    tvOrgView.setOnClickListener(null);
    tvOrgView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
