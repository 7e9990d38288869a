/*
 * Sets up Umeng analytics at application start and forwards pause, resume and custom events to it,
 * serving as a statistics channel. The app key comes from the umeng_key config entry, and the
 * channel name is C followed by the game's channelId.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.helper.Tools;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.util.LogHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class ChannelUMENG extends AbstractChannel implements StatsBase {
    private static ChannelUMENG _instance = null;

    private ChannelUMENG() {
    }

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static ChannelBase getInstance() {
        if (null == _instance) {
            _instance = new ChannelUMENG();
        }
        return _instance;
    }

    @Override
    public void onApplicationStart(Context applicationContext) {
        String appKey = PropertyHelper.readConfig(applicationContext, "umeng_key", "");
        // For example, a channelId of 12 gives the channel name C12.
        String appChannel = "C" + Tools.readGameInfo().channelId;
        LogHelper.printI(appKey+" ==> "+appChannel);

        UMConfigure.init(applicationContext, appKey, appChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The game agent is set up after the common SDK init, with the same application context.
        UMGameAgent.init(applicationContext);
    }

    @Override
    public boolean exitGame() {
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onGameResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    @Override
    public void sendEvent(Context context, String tid, Object para) {
        LogHelper.printE("sendEvent,"+tid+","+para);
        // A non-null para must be a HashMap<String,Object>, or the cast throws ClassCastException;
        // a null para sends the event without attributes.
        if (null != para) {
            MobclickAgent.onEventObject(context, tid, (HashMap<String,Object>)para);
        } else {
            MobclickAgent.onEvent(context, tid);
        }
        LogHelper.printE("sendEventEnd");
    }
}
