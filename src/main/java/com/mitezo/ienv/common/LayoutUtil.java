package com.mitezo.ienv.common;

import android.view.View;
import android.view.ViewGroup;

public class LayoutUtil {

    /**
     * Detaches the view from its parent; a view with no parent is left alone.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
