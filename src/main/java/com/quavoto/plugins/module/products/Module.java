/*
 * Base for ad modules: load and play dispatch on the unit's type to subclass hooks. The subclass
 * reports back through onUnitLoadResult, onAdPlaySuc or onAdPlayFail. play stores the caller's
 * callback per unit before starting, and each report removes it, so a started play reaches its
 * callback at most once. Units are map keys by identity, because ControlItem overrides neither
 * equals nor hashCode.
 */
package com.quavoto.plugins.module.products;

import android.app.Activity;
import android.content.Context;

import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An ad module: loads units of a type and plays them, reporting each play's end to its caller.
 * Its config, read at app start, is null when the app config has none for this product. */
public abstract class Module {
    public interface PlayCallback {
        void success(ControlItem unit);

        void fail(ControlItem unit, String error);
    }

    private String config;
    /**
     * Per-unit state: the loaded ad object, whether the last load succeeded, and the callback of
     * the play in progress.
     */
    private final Map<ControlItem, Object> adViews = new HashMap<>();
    private final Map<ControlItem, Boolean> adStatus = new HashMap<>();
    private final Map<ControlItem, PlayCallback> playCallbacks = new HashMap<>();

    public void doApplicationOnCreate(Context context) {
        // The product's enum name is the key, for example pps; a missing file or key leaves config
        // null.
        config = PropertyHelper.readConfig(context, getProduct().name(), null);
    }

    public String getConfig() {
        return config;
    }

    public Activity getActivity() {
        Context context = AppConfig.getContext();
        // Null while the context is still the Application, before any PluginActivity has been
        // created.
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean load(SType type, List<ControlItem> units) {
        switch (type) {
            case ScreenAd:
                return doLoadScreenAd(units);
            case Video:
                return doLoadVideoAd(units);
            case Banner:
                return doLoadBannerAd(units);
            // OpenScreen units are not loaded through here, so load reports false for them.
            default:
                return false;
        }
    }

    public boolean play(ControlItem unit, PlayCallback cb) {
        // The callback is registered first, so a hook that reports success or failure during its
        // own call still finds it.
        playCallbacks.put(unit, cb);
        boolean started = false;
        switch (unit.mType) {
            case ScreenAd:
                started = doPlayScreenAd(0, unit);
                break;
            case Video:
                started = doPlayVideoAd(0, unit);
                break;
            case Banner:
                // Banners get an empty DisplayInfo, and every play starts with zero retries.
                started = doPlayBannerAd(0, new DisplayInfo(), unit);
                break;
            case OpenScreen:
                // Open-screen ads get the current activity, which is null before one exists.
                started = doPlayOpenScreenAd(getActivity(), unit);
                break;
        }
        if (!started)
            playCallbacks.remove(unit);
        return started;
    }

    protected void setAdView(ControlItem unit, Object view) {
        adViews.put(unit, view);
    }

    protected Object getAdView(ControlItem unit) {
        return adViews.get(unit);
    }

    protected void onUnitLoadResult(ControlItem unit, boolean loaded, String msg) {
        LogHelper.printI(getProduct() + " load " + unit.mUnitParam + ": " + loaded + " " + msg);
        adStatus.put(unit, loaded);
    }

    protected boolean getAdStatus(ControlItem unit) {
        // A unit that was never loaded has no entry and counts as not loaded.
        return Boolean.TRUE.equals(adStatus.get(unit));
    }

    protected void onAdPlaySuc(ControlItem unit) {
        // remove rather than get, so a second report for the same play is ignored.
        PlayCallback cb = playCallbacks.remove(unit);
        if (cb != null)
            cb.success(unit);
    }

    protected void onAdPlayFail(ControlItem unit, String error) {
        PlayCallback cb = playCallbacks.remove(unit);
        if (cb != null)
            cb.fail(unit, error);
    }

    public abstract SProduct getProduct();

    public abstract boolean hasType(SType type);

    public abstract boolean isLoadReady(ControlItem unit);

    public abstract void doActivityOnResume(Activity activity);

    protected abstract void loadAd(ControlItem unit);

    protected abstract boolean doLoadScreenAd(List<ControlItem> list);

    protected abstract boolean doLoadVideoAd(List<ControlItem> list);

    protected abstract boolean doLoadBannerAd(List<ControlItem> list);

    protected abstract boolean doPlayScreenAd(int retryTimes, ControlItem unit);

    protected abstract boolean doPlayVideoAd(int retryTimes, ControlItem unit);

    protected abstract boolean doPlayBannerAd(int retryTimes, DisplayInfo info, ControlItem unit);

    protected abstract boolean doPlayOpenScreenAd(Activity activity, ControlItem unit);
}
