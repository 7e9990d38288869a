// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning; the real loader calls back after its ad request.
     */
    public void loadAds(int deviceType, boolean test) {
        Map<String, List<IRewardAd>> ads = HiAd.serve(Arrays.asList(adIds), IRewardAd.class);
        if (ads.isEmpty())
            listener.onAdFailed(HiAd.NO_AD);
        else
            listener.onAdsLoaded(ads);
    }
}
