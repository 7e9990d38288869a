// Stand-in for HMS Core (no registry serves it).
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    private static boolean initialised;

    public static JosApps getJosAppsClient(Activity activity, Object params) {
        return new JosApps();
    }

    public void init() {
        initialised = true;
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }

    public static boolean isInitialised() {
        return initialised;
    }
}
