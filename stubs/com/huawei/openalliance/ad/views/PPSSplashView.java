// Stand-in for the PPS ad SDK (no registry serves it): shows the ad, dismissed when its time is over.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

import java.util.List;
import java.util.Map;

public class PPSSplashView extends FrameLayout {
    public static final long AD_SHOW_MILLIS = 3000;
    private AdSlotParam adSlotParam;
    private AdListener listener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam param) {
        adSlotParam = param;
    }

    /**
     * Ignored here; the SDK shows this logo with the splash ad.
     */
    public void setLogoResId(int resId) {
    }

    /**
     * Ignored here; the SDK shows this media name with the logo.
     */
    public void setMediaNameResId(int resId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Map<String, List<INativeAd>> ads = HiAd.serve(adSlotParam.getAdIds(), INativeAd.class);
        if (ads.isEmpty()) {
            listener.onAdFailedToLoad(HiAd.NO_AD);
            return;
        }
        TextView ad = new TextView(getContext());
        ad.setText(ads.values().iterator().next().get(0).getTitle());
        ad.setGravity(Gravity.CENTER);
        addView(ad);
        listener.onAdLoaded();
        postDelayed(() -> {
            removeView(ad);
            listener.onAdDismissed();
        }, AD_SHOW_MILLIS);
    }
}
