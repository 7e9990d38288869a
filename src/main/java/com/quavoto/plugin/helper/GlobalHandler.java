/*
 * Lazily created singleton that posts runnables to the main looper's queue, so callers on any
 * thread can run UI work on the main thread.
 */
package com.quavoto.plugin.helper;

import android.os.Handler;
import android.os.Looper;

public class GlobalHandler {
    private static GlobalHandler _instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GlobalHandler getInstance() {
        if (_instance == null)
            _instance = new GlobalHandler();
        return _instance;
    }

    public void executeOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
