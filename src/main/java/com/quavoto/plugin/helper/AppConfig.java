package com.quavoto.plugin.helper;

import android.content.Context;

/** The context the plug-ins act on: the Application at start, then the game's current Activity. */
public class AppConfig {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }
}
