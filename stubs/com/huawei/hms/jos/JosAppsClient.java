// Stand-in for HMS Core's game services client (served by no registry here).
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
        JosApps.initialised = true;
    }
}
