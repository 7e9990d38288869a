// Stand-in for the PPS ad SDK (served by no registry here): a reward video as the ad server holds it. The
// player's side of a show, for a test or a run: watch() plays it to the end or not, then closes it.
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
