// Stand-in for HMS Core's players client and play sessions (no registry serves it).
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayersClient {
    private static final int NOT_INITIALISED = 7018;
    private static final int NO_SUCH_SESSION = 7013;
    /**
     * Sessions sit in this static map shared by every client, not on the game server as in HMS
     * Core.
     */
    private static final Map<String, Long> sessions = new HashMap<>();
    private final AuthHuaweiId account;

    PlayersClient(AuthHuaweiId account) {
        this.account = account;
    }

    public static Set<String> openSessions() {
        return sessions.keySet();
    }

    public Task<Player> getCurrentPlayer() {
        if (!JosApps.isInitialised())
            return Task.failed(new ApiException(new Status(NOT_INITIALISED, null)));
        return Task.succeeded(new Player(account.openId, account.displayName));
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId = eventId;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            sessions.put(transactionId, System.currentTimeMillis());
        } else if (!"GAMEEND".equals(eventType) || sessions.remove(eventId) == null) {
            return Task.failed(new ApiException(new Status(NO_SUCH_SESSION, null)));
        }
        return Task.succeeded("{\"transactionId\":\"" + transactionId + "\"}");
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        Long start = sessions.get(transactionId);
        if (start == null)
            return Task.failed(new ApiException(new Status(NO_SUCH_SESSION, null)));
        // Counted in whole minutes from this JVM's clock since GAMEBEGIN, rather than reported by
        // the game server.
        int minutes = (int) ((System.currentTimeMillis() - start) / 60000);
        return Task.succeeded(new PlayerExtraInfo(account.realName, account.adult, account.openId, minutes));
    }
}
