// Stand-in for the PPS ad SDK (served by no registry here): shows the splash ad served for its slot,
// with the app's name, and dismisses it when the ad's time is over.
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
    private int logoResId;
    private int mediaNameResId;
    private AdListener listener;

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam param) {
        adSlotParam = param;
    }

    public void setLogoResId(int resId) {
        logoResId = resId;
    }

    public void setMediaNameResId(int resId) {
        mediaNameResId = resId;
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
        String title = ads.values().iterator().next().get(0).getTitle();
        ad.setText(mediaNameResId == 0 ? title : title + "\n" + getContext().getString(mediaNameResId));
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFF1E88E5);
        ad.setTextColor(0xFFFFFFFF);
        if (logoResId != 0)
            ad.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, logoResId);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        postDelayed(() -> {
            removeView(ad);
            listener.onAdDismissed();
        }, AD_SHOW_MILLIS);
    }
}
