// Stand-in for HMS Core's game services entry (served by no registry here).
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    static boolean initialised;

    public static JosAppsClient getJosAppsClient(Activity activity, Object params) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }

    /** Whether the game services were initialised; the players client refuses until they are. */
    public static boolean isInitialised() {
        return initialised;
    }
}
