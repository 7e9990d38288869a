// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    String appPackage;

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshStatus() {
        boolean installed = true;
        try {
            getContext().getPackageManager().getPackageInfo(appPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        setText(installed ? "打开" : "下载");
    }
}
