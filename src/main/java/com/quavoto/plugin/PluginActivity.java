/*
 * Forwards the activity's lifecycle to the two channels in array order, and to the ad module on
 * resume. onCreate first makes this activity the plug-ins' shared context, so channel and module
 * code that reads AppConfig acts on it.
 */
package com.quavoto.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavoto.module.products.PPSModule;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.plat.ChannelHUAWEI;
import com.quavoto.plugin.plat.ChannelUMENG;

/** The game's Activity extends this: it hands the activity's life to the channels and the ad module. */
public class PluginActivity extends Activity {
    /**
     * Both instances are fetched once, when the class loads, and are shared by every activity
     * instance.
     */
    private static final ChannelBase[] channels = {ChannelHUAWEI.getInstance(), ChannelUMENG.getInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.setContext(this);
        for (ChannelBase channel : channels)
            channel.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ChannelBase channel : channels)
            channel.onGameResume(this);
        PPSModule.getInstance().doActivityOnResume(this);
    }

    @Override
    protected void onPause() {
        // Channels pause before super.onPause, while the activity is still resumed; on resume they
        // run after super.
        for (ChannelBase channel : channels)
            channel.onGamePause(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ChannelBase channel : channels)
            channel.onActivityResult(this, requestCode, resultCode, data);
    }
}
