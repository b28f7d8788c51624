/*
 * Wires MainActivity to its layout. The constructor looks up each bound view under the root and
 * stores it in the activity's fields. It gives ivLogo, tvName, tvMore and tvMeMessage debouncing
 * click listeners that all call MainActivity.onClick. The four view fields keep those clicked
 * views so that unbind can remove their listeners and then null every field it set.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f080111;
    private View view7f080289;
    private View view7f080287;
    private View view7f08027e;

    public MainActivity_ViewBinding(MainActivity target) {
        // With only the activity given, the window's decor view serves as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at binding time if the layout lacks the id, so every bound id
        // must exist in activity_main.
        view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'onClick'");
        target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        view7f080111 = view;
        // DebouncingOnClickListener drops clicks that come right after another, so a double tap
        // opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
        target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
        view7f080289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tvProjectNum, "field 'tvProjectNum'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recyclerFunc, "field 'recyclerFunc'", RecyclerView.class);
        // The notice list field recyclerGg is bound to the id recycler, not to an id of the same
        // name.
        target.recyclerGg = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerGg'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tvMsgNum, "field 'tvMsgNum'", TextView.class);
        // tvMore and tvMeMessage have no field; they are looked up only to attach a listener.
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onClick'");
        view7f080287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeMessage, "method 'onClick'");
        view7f08027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvProjectNum = null;
        target.ivCover = null;
        target.recyclerFunc = null;
        target.recyclerGg = null;
        target.refresh = null;
        target.tvMsgNum = null;

        // Listeners are removed so that the views no longer reference the activity after
        // unbinding.
        view7f080111.setOnClickListener(null);
        view7f080111 = null;
        view7f080289.setOnClickListener(null);
        view7f080289 = null;
        view7f080287.setOnClickListener(null);
        view7f080287 = null;
        view7f08027e.setOnClickListener(null);
        view7f08027e = null;
    }
}
