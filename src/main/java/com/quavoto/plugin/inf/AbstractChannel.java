package com.quavoto.plugin.inf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;

/** A channel that does nothing where it overrides nothing. */
public abstract class AbstractChannel implements ChannelBase {
    @Override
    public void onApplicationStart(Context applicationContext) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean login(BooleanResultCB cb) {
        return false;
    }

    @Override
    public boolean pay(int index, PayCallback payCallback) {
        return false;
    }

    @Override
    public boolean exitGame() {
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
    }

    @Override
    public void onGameResume(Activity activity) {
    }
}
