package com.quavoto.plugin.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;

/** A store or analytics channel, called by the game through these members. */
public interface ChannelBase {
    void onApplicationStart(Context applicationContext);

    void onCreate(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    boolean login(BooleanResultCB cb);

    boolean pay(int index, PayCallback payCallback);

    boolean exitGame();

    void onGamePause(Activity activity);

    void onGameResume(Activity activity);
}
