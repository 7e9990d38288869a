// Stand-in for HMS Core's floating buoy (served by no registry here): a small round view at the
// screen's edge over the activity.
package com.huawei.hms.jos.games.buoy;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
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

    public void showFloatWindow() {
        if (buoy == null) {
            buoy = new View(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFE53935);
            buoy.setBackground(circle);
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

    /** Whether the buoy shows, for a test or a run. */
    public boolean isFloatWindowShown() {
        return buoy != null && buoy.getVisibility() == View.VISIBLE;
    }
}
