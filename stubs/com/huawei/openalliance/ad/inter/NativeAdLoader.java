// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning; the real loader calls back after its ad request.
     */
    public void loadAds(int deviceType, boolean test) {
        Map<String, List<INativeAd>> ads = HiAd.serve(Arrays.asList(adIds), INativeAd.class);
        if (ads.isEmpty())
            listener.onAdFailed(HiAd.NO_AD);
        else
            listener.onAdsLoaded(ads);
    }
}
