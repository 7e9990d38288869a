/*
 * Keeps one overlay for the current activity, rebuilding and attaching it when the shared context
 * has changed. On request it empties the overlay and hides it.
 */
package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavoto.plugin.helper.AppConfig;

/** The full-screen overlay over the current activity's content that native ads are shown in. */
public class NativeUtil {
    private static RelativeLayout container;

    public static ViewGroup getNativeContainer() {
        Activity activity = (Activity) AppConfig.getContext();
        // A container built for an earlier activity is replaced, so ads are not added to that
        // activity's window.
        if (container == null || container.getContext() != activity) {
            container = new RelativeLayout(activity);
            container.setClickable(true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }

    public static void hideAdClear() {
        if (container != null) {
            container.setVisibility(View.GONE);
            // The container stays attached, so a later call for the same activity returns this one
            // rather than a new one.
            container.removeAllViews();
        }
    }
}
