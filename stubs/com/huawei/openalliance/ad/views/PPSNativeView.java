// Stand-in for the PPS ad SDK (served by no registry here): the view a native ad is shown in; a tap on
// it is the ad's click.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class PPSNativeView extends RelativeLayout {
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd ad) {
        nativeAd = ad;
        setOnClickListener(v -> ad.onClick());
    }

    /** True when the registered ad is for an app, which the button then downloads. */
    public boolean register(AppDownloadButton button) {
        if (nativeAd == null || nativeAd.getAppPackage() == null)
            return false;
        button.appPackage = nativeAd.getAppPackage();
        return true;
    }
}
