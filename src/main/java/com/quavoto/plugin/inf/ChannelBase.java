package com.quavoto.plugin.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;

/** A store or analytics channel, called by the game through these members; each does nothing
 * where a channel overrides nothing. */
public interface ChannelBase {
    default void onApplicationStart(Context applicationContext) {
    }

    default void onCreate(Activity activity) {
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    default boolean login(BooleanResultCB cb) {
        return false;
    }

    default boolean pay(int index, PayCallback payCallback) {
        return false;
    }

    default boolean exitGame() {
        return false;
    }

    default void onGamePause(Activity activity) {
    }

    default void onGameResume(Activity activity) {
    }
}
