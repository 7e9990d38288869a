// Stand-in for HMS Core's update info (served by no registry here): a version of an app on the store.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public final String packageName;
    public final int versionCode;
    public final String versionName;

    public ApkUpgradeInfo(String packageName, int versionCode, String versionName) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
