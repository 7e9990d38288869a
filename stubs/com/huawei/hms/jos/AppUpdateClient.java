// Stand-in for HMS Core's app update (no registry serves it); publish() is the store's side.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateClient {
    private static final int STATUS_NO_UPGRADE = 3;
    private static final int STATUS_HAS_UPGRADE = 7;
    private static final Map<String, ApkUpgradeInfo> store = new HashMap<>();

    public static void publish(String packageName, int versionCode, String versionName) {
        store.put(packageName, new ApkUpgradeInfo(versionCode, versionName));
    }

    /**
     * Answers from publish()'s map against the installed versionCode and calls back before
     * returning; HMS Core asks the store's server.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onUpdateStoreError(-1);
            return;
        }
        ApkUpgradeInfo latest = store.get(context.getPackageName());
        Intent result = new Intent();
        if (latest != null && latest.versionCode > installed)
            result.putExtra("status", STATUS_HAS_UPGRADE).putExtra("updatesdk_update_info", latest);
        else
            result.putExtra("status", STATUS_NO_UPGRADE);
        callBack.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // The Update button has no listener, so it only closes the dialog; HMS Core's dialog goes
        // on to the update.
        new AlertDialog.Builder(context).setTitle("Update").setMessage("Version " + info.versionName + " is available.")
                .setPositiveButton("Update", null).setCancelable(!forceUpdate).show();
    }
}
