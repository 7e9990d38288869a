// Stand-in for HMS Core's floating buoy (no registry serves it): a red square over the activity.
package com.huawei.hms.jos.games.buoy;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BuoyClient {
    private final Activity activity;
    private View buoy;

    public BuoyClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Here the buoy is a plain view in the activity's decor view; HMS Core draws its own floating
     * window.
     */
    public void showFloatWindow() {
        if (buoy == null) {
            buoy = new View(activity);
            buoy.setBackgroundColor(0xFFE53935);
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(buoy,
                    new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        buoy.setVisibility(View.VISIBLE);
    }

    public void hideFloatWindow() {
        if (buoy != null)
            buoy.setVisibility(View.GONE);
    }

    public boolean isFloatWindowShown() {
        return buoy != null && buoy.getVisibility() == View.VISIBLE;
    }
}
