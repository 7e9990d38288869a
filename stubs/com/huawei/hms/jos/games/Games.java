// Stand-in for HMS Core (no registry serves it).
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Map;
import java.util.WeakHashMap;

public class Games {
    private static final Map<Activity, BuoyClient> buoyClients = new WeakHashMap<>();

    public static BuoyClient getBuoyClient(Activity activity) {
        return buoyClients.computeIfAbsent(activity, BuoyClient::new);
    }

    public static PlayersClient getPlayersClient(Activity activity, AuthHuaweiId account) {
        return new PlayersClient(account);
    }
}
