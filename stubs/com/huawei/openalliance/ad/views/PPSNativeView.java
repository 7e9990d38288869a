// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends LinearLayout {
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        nativeAd = ad;
        setOnClickListener(v -> ad.onClick());
    }

    public boolean register(AppDownloadButton button) {
        if (nativeAd == null || nativeAd.getAppPackage() == null)
            return false;
        button.appPackage = nativeAd.getAppPackage();
        return true;
    }
}
