/*
 * Stand-in for the AnyLayer dialog library: the dialog-only setters (content layout, gravity,
 * background colour, cancel rules), each returning the DialogLayer so the app's chains compile.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public class DialogLayer extends Layer {

    DialogLayer(Context context, View anchor) {
        super(context, anchor);
    }

    public DialogLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        return (DialogLayer) cancelableOnKeyBack(cancelable);
    }
}
