package com.quavoto.plugin;

import android.app.Application;

import com.quavoto.module.products.PPSModule;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.plat.ChannelHUAWEI;
import com.quavoto.plugin.plat.ChannelUMENG;

/** The app's start: sets the plug-ins' context and starts both channels and the ad module. */
public class PluginApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        ChannelHUAWEI.getInstance().onApplicationStart(this);
        ChannelUMENG.getInstance().onApplicationStart(this);
        PPSModule.getInstance().doApplicationOnCreate(this);
    }
}
