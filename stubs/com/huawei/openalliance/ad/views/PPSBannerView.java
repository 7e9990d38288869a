// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

import java.util.Collections;
import java.util.List;

public class PPSBannerView extends FrameLayout {
    private String adId;
    private BannerAdListener listener;

    public PPSBannerView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the SDK refreshes the banner at this interval.
     */
    public void setBannerRefresh(long seconds) {
    }

    /**
     * Ignored here; the SDK sizes the banner by it.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        List<INativeAd> ads = HiAd.serve(Collections.singletonList(adId), INativeAd.class).get(adId);
        if (ads == null) {
            listener.onAdFailedToLoad(HiAd.NO_AD);
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(ads.get(0).getTitle());
        title.setGravity(Gravity.CENTER);
        addView(title);
        listener.onAdLoaded();
    }
}
