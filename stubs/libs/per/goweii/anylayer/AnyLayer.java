/*
 * Stand-in for the AnyLayer dialog library (3.x API as the app calls it): entry points that build
 * a DialogLayer over the caller's Activity, or a popup below an anchor view.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context, null);
    }

    /** Content shown just below the anchor, centred on it and kept inside the screen. */
    public static DialogLayer popup(View anchor) {
        return new DialogLayer(anchor.getContext(), anchor);
    }
}
