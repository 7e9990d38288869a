// Stand-in for the PPS ad SDK and its ad server (no registry serves it); publish() puts an ad on a
// slot, and a slot with none fails a load with NO_AD.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiAd {
    public static final int NO_AD = 204;
    private static final Map<String, List<Object>> server = new HashMap<>();
    private static HiAd instance;

    public static HiAd getInstance(Context context) {
        if (instance == null)
            instance = new HiAd();
        return instance;
    }

    public static void publish(String slotId, Object ad) {
        server.computeIfAbsent(slotId, k -> new ArrayList<>()).add(ad);
    }

    public static <T> Map<String, List<T>> serve(List<String> slotIds, Class<T> type) {
        Map<String, List<T>> ads = new HashMap<>();
        for (String slotId : slotIds)
            for (Object ad : server.getOrDefault(slotId, new ArrayList<>()))
                if (type.isInstance(ad))
                    ads.computeIfAbsent(slotId, k -> new ArrayList<>()).add(type.cast(ad));
        return ads;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
