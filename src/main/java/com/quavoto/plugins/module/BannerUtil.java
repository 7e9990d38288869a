package com.quavoto.plugins.module;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.item.ControlItem;

public class BannerUtil {
    /** Shows the banner at the bottom of the current activity's screen, over the game, or takes it away. */
    public static void displayBanner(ControlItem unit, View banner, boolean show) {
        if (banner.getParent() != null)
            ((ViewGroup) banner.getParent()).removeView(banner);
        if (show) {
            ViewGroup content = ((Activity) AppConfig.getContext()).findViewById(android.R.id.content);
            content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
