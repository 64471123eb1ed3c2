/*
 * Moves views between parents, detaching a view before it is attached elsewhere.
 */
package sg.bigo.ads.common.utils;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Takes the view off its parent; does nothing for a null view or one without a parent.
     */
    public static void removeFromParent(View view) {
        // The instanceof check is false for a null parent, so an unattached view is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Adds the child at the index, -1 meaning last (on top), first taking it off any parent.
     */
    public static void addToParent(View child, ViewGroup parent, ViewGroup.LayoutParams params,
        int index) {
        // addView throws if the child still has a parent, so detaching first is required.
        removeFromParent(child);
        parent.addView(child, index, params);
    }
}
