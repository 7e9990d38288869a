// Stand-in for the PPS ad SDK (no registry serves it): a reward video; watch() and fail() are the
// player's side of a show.
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public class IRewardAd {
    private final long expireTime;
    private IRewardAdStatusListener listener;

    public IRewardAd(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public void show(Activity activity, IRewardAdStatusListener listener) {
        this.listener = listener;
        listener.onAdShown();
    }

    public void watch(boolean toEnd) {
        if (toEnd) {
            listener.onAdCompleted();
            listener.onRewarded();
        }
        listener.onAdClosed();
    }

    public void fail(int errorCode, int extra) {
        listener.onAdError(errorCode, extra);
    }
}
