/*
 * Points DmShareActivity's tvCreator, tvRight and webView fields at views found under a source
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;

public class DmShareActivity_ViewBinding implements Unbinder {
  private DmShareActivity target;

  public DmShareActivity_ViewBinding(DmShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DmShareActivity_ViewBinding(DmShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must keep these three ids and types.
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DmShareActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreator = null;
    target.tvRight = null;
    target.webView = null;
  }
}
