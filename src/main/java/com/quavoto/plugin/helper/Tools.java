/*
 * Builds a GameInfo whose channelId is the channel_id setting, or empty when absent, read through
 * the shared context.
 */
package com.quavoto.plugin.helper;

public class Tools {
    public static class GameInfo {
        public String channelId;
    }

    public static GameInfo readGameInfo() {
        GameInfo info = new GameInfo();
        info.channelId = PropertyHelper.readConfig(AppConfig.getContext(), "channel_id", "");
        return info;
    }
}
