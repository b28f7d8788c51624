/*
 * Fills PlanActivity's annotated view fields by finding each id in a source view as the required
 * type, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. unbind may run only once: a second call finds target null and throws
 * IllegalStateException, so the binding is finished after unbinding.
 */
package com.pelbezo.tunnel.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbezo.tunnel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which marks the bindings as cleared.
     */
    private PlanActivity target;

    public PlanActivity_ViewBinding(PlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivity_ViewBinding(PlanActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvTimeArea = Utils.findRequiredViewAsType(source, R.id.tvTimeArea, "field 'tvTimeArea'", TextView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rbMonth, "field 'rbMonth'", RadioButton.class);
        target.rbYear = Utils.findRequiredViewAsType(source, R.id.rbYear, "field 'rbYear'", RadioButton.class);
        target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rbTotal, "field 'rbTotal'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PlanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call throws.
        this.target = null;

        target.recycler = null;
        target.refresh = null;
        target.tvTime = null;
        target.tvTimeArea = null;
        target.rg = null;
        target.rbMonth = null;
        target.rbYear = null;
        target.rbTotal = null;
    }
}
