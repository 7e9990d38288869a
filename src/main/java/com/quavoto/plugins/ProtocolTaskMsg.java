package com.quavoto.plugins;

import android.app.Activity;

import com.quavoto.plugins.callbacks.BooleanResultCB;

import java.util.HashMap;
import java.util.Map;

/** The tasks the game runs before play, by name. */
public class ProtocolTaskMsg {
    public static final Map<String, ProtocolTask> tasks = new HashMap<>();

    public interface ProtocolTask {
        void showProtocol(Activity activity, BooleanResultCB cb);
    }
}
