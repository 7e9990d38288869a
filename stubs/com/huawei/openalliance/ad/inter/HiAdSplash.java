// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.data.INativeAd;

public class HiAdSplash {
    private static HiAdSplash instance;

    public static HiAdSplash getInstance(Context context) {
        if (instance == null)
            instance = new HiAdSplash();
        return instance;
    }

    /**
     * Ignored here; HMS Core uses it as the slogan's default display time.
     */
    public void setSloganDefTime(int millis) {
    }

    public boolean isAvailable(AdSlotParam param) {
        return !HiAd.serve(param.getAdIds(), INativeAd.class).isEmpty();
    }
}
