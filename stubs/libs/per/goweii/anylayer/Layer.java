/*
 * Stand-in for the AnyLayer dialog library: a layer shown in a full-screen android.app.Dialog over
 * the Activity, with a coloured background, the content placed by gravity (or below an anchor),
 * click listeners by id, data binders run on show, and Back / outside-tap cancel rules.
 */
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Layer {

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View view);
    }

    private final Activity activity;
    private final View anchor;
    int layoutId;
    int gravity = Gravity.CENTER;
    int colorRes;
    boolean cancelOutside = true;
    boolean cancelBack = true;
    private final List<DataBinder> binders = new ArrayList<>();
    private final Map<Integer, OnClickListener> clicks = new LinkedHashMap<>();
    private FrameLayout root;
    private View content;
    private Dialog dialog;

    Layer(Context context, View anchor) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        this.activity = (Activity) context;
        this.anchor = anchor;
    }

    public Layer cancelableOnKeyBack(boolean cancelable) {
        cancelBack = cancelable;
        return this;
    }

    public Layer bindData(DataBinder binder) {
        binders.add(binder);
        return this;
    }

    /** The first listener registered for an id wins. */
    public Layer onClick(OnClickListener listener, int... ids) {
        for (int id : ids) clicks.putIfAbsent(id, listener);
        return this;
    }

    public Layer onClickToDismiss(int... ids) {
        return onClick((layer, view) -> layer.dismiss(), ids);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View c = content();
        return c == null ? null : (V) c.findViewById(id);
    }

    public void show() {
        if (dialog != null) return;
        View c = content();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) c.getLayoutParams();
        lp.gravity = anchor == null ? gravity : Gravity.TOP | Gravity.START;
        c.setClickable(true);
        root.setBackgroundColor(colorRes == 0 ? Color.TRANSPARENT : activity.getColor(colorRes));
        root.setOnClickListener(v -> {
            if (cancelOutside) dismiss();
        });
        // This stub shows the layer in its own full-screen Dialog window. AnyLayer attaches the
        // layer's view to the Activity's decor view instead.
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(cancelBack);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Show and dismiss happen at once here, with no animation. AnyLayer animates the
        // background and content in and out by default.
        dialog.show();
        for (Map.Entry<Integer, OnClickListener> e : clicks.entrySet()) {
            View v = getView(e.getKey());
            if (v != null) v.setOnClickListener(view -> e.getValue().onClick(this, view));
        }
        for (DataBinder binder : binders) binder.bindData(this);
    }

    /** Safe to call again, or before show. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private View content() {
        if (content == null && layoutId != 0) {
            root = new FrameLayout(activity) {
                @Override
                protected void onLayout(boolean changed, int l, int t, int r, int b) {
                    super.onLayout(changed, l, t, r, b);
                    if (anchor == null) return;
                    int[] a = new int[2], me = new int[2];
                    anchor.getLocationOnScreen(a);
                    getLocationOnScreen(me);
                    int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
                    int x = Math.max(0, Math.min(a[0] - me[0] + (anchor.getWidth() - w) / 2, getWidth() - w));
                    int y = a[1] - me[1] + anchor.getHeight();
                    content.layout(x, y, x + w, y + h);
                }
            };
            content = LayoutInflater.from(activity).inflate(layoutId, root, false);
            root.addView(content);
        }
        return content;
    }
}
