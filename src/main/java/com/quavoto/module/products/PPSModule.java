/*
 * Connects the PPS ad SDK to the plugin's generic Module for reward videos, full-screen native
 * image ads, banners and splash ads. For the first three types, loadAd requests an ad per
 * ControlItem, stores the loaded object with setAdView and reports through onUnitLoadResult. The
 * matching doPlay method later reads it back with getAdView and reports through onAdPlaySuc or
 * onAdPlayFail. Splash ads are loaded and shown in one step on the activity passed in. The single
 * instance registers itself as the protocol task at application start. The native ad currently on
 * screen is kept in a field so a resume after a click can clear the overlay.
 */
package com.quavoto.module.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.quavoto.ads.pps.R;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.PropertyHelper;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.ProtocolTaskMsg;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.item.DisplayInfo;
import com.quavoto.plugins.module.BannerUtil;
import com.quavoto.plugins.module.NativeUtil;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import protocol.ProtocolActivity;
import protocol.SharedInfoService;
import protocol.UiHelper;

public class PPSModule extends com.quavoto.plugins.module.products.Module implements ProtocolTaskMsg.ProtocolTask {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static PPSModule _instance;
    /**
     * Passed as the test flag to every loadAds call and to the splash slot; nothing in this class
     * assigns it, so it stays false.
     */
    private boolean debug = false;
    /**
     * Set by showNativeAdView to the first ad it displays and reset to null at the start of each
     * call; doActivityOnResume reads it to detect a click.
     */
    private INativeAd nativeAd;

    static public com.quavoto.plugins.module.products.Module getInstance() {
        if (_instance == null)
            _instance = new PPSModule();
        return _instance;
    }

    private PPSModule(){
    }

    @Override
    public void doApplicationOnCreate(Context context) {
        super.doApplicationOnCreate(context);

        // Turns on SDK logging at application start, before any loader in this class is created.
        HiAd.getInstance(context).initLog(true, 4);
        // Makes this instance reachable through ProtocolTaskMsg.tasks under the key
        // "PROTOCOL_TASK".
        ProtocolTaskMsg.tasks.put("PROTOCOL_TASK", this);
    }

    @Override
    public void showProtocol(Activity activity, BooleanResultCB cb) {
        //未同意协议时先打开协议页
        SharedInfoService instance = SharedInfoService.getInstance(activity);
        boolean isAgree= instance.getIsAgreeProtocol();
        // When the protocol has not been accepted, ProtocolActivity is started with request code
        // 100 and cb is not called on this path; cb gets true only when acceptance is already
        // stored.
        if (!isAgree) {
            Intent intent = new Intent(activity, ProtocolActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            cb.OnResult(true);
        }
    }

    @Override
    public SProduct getProduct(){
        return SProduct.pps;
    }

    @Override
    public boolean isLoadReady(ControlItem unit){
        // Readiness is whatever the base class's getAdStatus reports for this unit, so it depends
        // on the object stored through setAdView.
        return getAdStatus(unit);
    }

    @Override
    public boolean hasType(SType type) {
        switch (type) {
            case ScreenAd:
            case Video:
            case Banner:
            // OpenScreen is supported but has no case in loadAd; its loading happens inside
            // doPlayOpenScreenAd.
            case OpenScreen:
                return true;
            default:
                return false;
        }
    }

    private void createVideoAd(ControlItem data){
        RewardAdLoader rewardAdLoader = new RewardAdLoader(getActivity(),new String[]{data.mUnitParam});
        rewardAdLoader.setListener(new RewardAdListener() {
           @Override
           public void onAdsLoaded(Map<String, List<IRewardAd>> rewardAdMap) {
               // Every ad of every slot is passed to setAdView, and each call replaces the
               // previous one, so the last ad in the map is the one kept.
               Iterator<String> iterator = rewardAdMap.keySet().iterator();
               while (iterator.hasNext()) {
                   String slotId = iterator.next();
                   List<IRewardAd> rewardAdList = rewardAdMap.get(slotId);
                   // Null or empty lists for a slot are skipped, so they add nothing to the stored
                   // ad.
                   if (rewardAdList != null && !rewardAdList.isEmpty()) {
                       for (IRewardAd ad : rewardAdList) {
                           setAdView(data,ad);
                       }
                   }
               }
               // Success means some ad was stored. loadAd cleared the stored value first, so an
               // empty map reports failure with an empty message.
               onUnitLoadResult(data,getAdView(data) != null,"");
           }

           @Override
           public void onAdFailed(int errorCode) {
               onUnitLoadResult(data,false,"errorCode:"+errorCode);
           }
       });
        rewardAdLoader.loadAds(4, debug);
    }

    private void createScreenAd(ControlItem data){
        NativeAdLoader mNativeAdLoader = new NativeAdLoader(AppConfig.getContext(), new String[]{data.mUnitParam});
        mNativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                LogHelper.printI("onAdsLoaded, ad.size:"+(ad == null ? 0 : ad.size()));
                // A null or empty map arrives through the success callback, so it is turned into a
                // failure here.
                if (ad == null || ad.isEmpty()){
                    onUnitLoadResult(data,false,"onAdsLoaded1 size=0");
                    return;
                }
                // Only the list under this unit's own slot id is used. Unlike the video path, the
                // whole list is stored, and playback later uses only its first element.
                List<INativeAd> list = ad.get(data.mUnitParam);
                if (list == null || list.isEmpty()) {
                    onUnitLoadResult(data,false,"onAdsLoaded2 size=0");
                    return;
                }
                setAdView(data,list);
                onUnitLoadResult(data,true,"");
            }

            @Override
            public void onAdFailed(int errorCode) {
                LogHelper.printI("fail to load ad, errorCode is:"+errorCode);
                onUnitLoadResult(data,false,"errorCode:"+errorCode);
            }
        });
        mNativeAdLoader.loadAds(4, debug);
    }

    @Override
    protected boolean doPlayScreenAd(int retryTimes, ControlItem data) {
        // For ScreenAd units the stored object is the List stored by createScreenAd.
        List<INativeAd> listAd = (List<INativeAd>) getAdView(data);
        // Fails when nothing is stored, the list is empty, or its first ad has no images. All
        // three cases report the same message.
        if (listAd == null || !showNativeAdView(listAd)){
            onAdPlayFail(data,"视频缓存错误");
            return false;
        }
        onAdPlaySuc(data);
        return true;
    }

    private boolean showNativeAdView(List<INativeAd> nativeAdList) {
        // Cleared first so that a failed attempt leaves no earlier ad for doActivityOnResume to
        // react to.
        nativeAd = null;
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            LogHelper.printI("addNativeAdView, nativeAdList is empty");
            return false;
        }

        nativeAd = nativeAdList.get(0);
        // Images are checked here because createBigImgAdView calls getImageInfos().get(0) without
        // a check of its own.
        if (nativeAd == null || nativeAd.getImageInfos() == null || nativeAd.getImageInfos().isEmpty()){
            return false;
        }
        ViewGroup nativeAdRoot = NativeUtil.getNativeContainer();
        // The shared container is shown and tinted black at alpha 175 of 255 before the view is
        // built. Its old children are removed only when a new view exists, and true is returned
        // either way.
        nativeAdRoot.setVisibility(View.VISIBLE);
        nativeAdRoot.setBackgroundColor(Color.argb(175, 0, 0, 0));

        View nativeView = createBigImgAdView(nativeAd, nativeAdRoot);
        if (nativeView != null) {
            nativeAdRoot.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            nativeAdRoot.addView(nativeView, params);
        }
        return true;
    }

    /**
     * 创建大图广告
     * <p/>
     * 大图广告：标题、图片、广告标签、下载按钮和关闭按钮
     *
     * @param nativeAd 原生广告
     * @param root     parent view
     * @return view
     */
    public static View createBigImgAdView(INativeAd nativeAd, ViewGroup root) {
        // Inflated with a null parent, so no layout params from root are applied; showNativeAdView
        // adds the view with its own full-width, vertically centred RelativeLayout params.
        View bigImgAdView = LayoutInflater.from(root.getContext())
                .inflate(R.layout.ad_item_native_big_img, null);

        PPSNativeView nativeView = bigImgAdView.findViewById(R.id.ad_root_layout);
        // The ad is registered on the PPSNativeView before the download button is registered
        // against that same view.
        nativeView.register(nativeAd);

        TextView title = bigImgAdView.findViewById(R.id.ad_title_tv);
        ImageView image = bigImgAdView.findViewById(R.id.ad_img_iv);
        TextView label = bigImgAdView.findViewById(R.id.ad_label_tv);
        AppDownloadButton download = bigImgAdView.findViewById(R.id.ad_download_btn);
        ImageView icon = bigImgAdView.findViewById(R.id.unlike_iv);

        title.setText(nativeAd.getTitle());
        label.setText(nativeAd.getLabel());
        // The button is shown and its status refreshed only when register accepts it; otherwise it
        // is removed from the layout with GONE.
        if (nativeView.register(download)) {
            download.setVisibility(View.VISIBLE);
            download.refreshStatus();
        } else {
            download.setVisibility(View.GONE);
        }

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same NativeUtil.hideAdClear call that doActivityOnResume uses to
                // dismiss the overlay.
                NativeUtil.hideAdClear();
            }
        });
        // Only the first image is loaded; showNativeAdView has already checked that the list is
        // not empty.
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), image);
        return bigImgAdView;
    }

    private void createBannerAd(ControlItem data){
        final PPSBannerView bannerView = new PPSBannerView(getActivity());
        //请求刷新是否使用
        bannerView.setBannerRefresh(0);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setAdId(data.mUnitParam);
        bannerView.setAdListener(new BannerAdListener(){
            @Override
            public void onAdLoaded() {
                // The view is stored only on a successful load. On failure the stored value stays
                // at the null set by loadAd, so doPlayBannerAd reports a cache error.
                setAdView(data,bannerView);
                onUnitLoadResult(data,true,"");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onUnitLoadResult(data,false,"errorCode:"+errorCode);
            }

            @Override
            public void onAdClosed() {

            }
        });
        bannerView.loadAd();
    }

    @Override
    protected void loadAd(ControlItem data){
        // Clearing the stored ad first stops an earlier ad from being played if this load fails.
        // The video callback's null check relies on this.
        setAdView(data,null);
        switch (data.mType) {
            case ScreenAd: {
                createScreenAd(data);
            }break;
            case Video: {
                createVideoAd(data);
            }break;
            case Banner: {
                createBannerAd(data);
            }break;
            // OpenScreen and any other type request nothing here and never produce a load result
            // through this method.
            default:break;
        }
    }

    @Override
    protected boolean doLoadScreenAd(List<ControlItem> list) {
        // Returns true as soon as every request is started; each unit's real outcome arrives later
        // through onUnitLoadResult. The video and banner variants below follow the same pattern.
        if (list == null || list.isEmpty())
            return false;
        if (getConfig() == null)
            return false;
        for (int i = 0; i < list.size(); i++)
            loadAd(list.get(i));
        return true;
    }

    @Override
    protected boolean doLoadVideoAd(List<ControlItem> list) {
        if (list == null || list.isEmpty())
            return false;
        if (getConfig() == null)
            return false;
        for (int i = 0; i < list.size(); i++)
            loadAd(list.get(i));
        return true;
    }

    @Override
    protected boolean doPlayVideoAd(int retryTimes, ControlItem data) {
        // The video path stores one IRewardAd, the last one the load callback passed to setAdView.
        IRewardAd rewardAd = (IRewardAd) getAdView(data);
        if (rewardAd == null){
            onAdPlayFail(data,"视频缓存错误");
            return false;
        }
        // An expired ad is reported as a failure without being shown.
        if (rewardAd.isExpired()) {
            onAdPlayFail(data,"视频已过期");
            return false;
        }
        rewardAd.show(getActivity(), new IRewardAdStatusListener() {
            // A new listener is made for each show, so this flag starts false every time.
            boolean isCompleted=false;
            @Override
            public void onAdShown() {
                LogHelper.printI("PPS广告onAdShown");
            }

            @Override
            public void onAdClicked() {
                LogHelper.printI("PPS广告onAdClicked");
            }

            @Override
            public void onAdCompleted() {
                LogHelper.printI("PPS广告onAdCompleted");
                isCompleted=true;
            }

            @Override
            public void onAdClosed() {
                LogHelper.printI("PPS广告onAdClosed");
                // Playback counts as successful only if onAdCompleted came before the close.
                // Closing early reports "cancel", and onRewarded only logs.
                if (isCompleted)
                    onAdPlaySuc(data);
                else
                    onAdPlayFail(data,"cancel");
            }

            @Override
            public void onRewarded() {
                LogHelper.printI("PPS广告onRewarded");
            }

            @Override
            public void onAdError(int errorCode, int extra) {
                LogHelper.printI("PPS广告onAdError");
                onAdPlayFail(data,"errorCode:"+errorCode);
            }
        });
        // True only means the SDK was asked to show the ad; the result comes through the listener
        // above.
        return true;
    }

    @Override
    protected boolean doLoadBannerAd(List<ControlItem> list) {
        if (list == null || list.isEmpty())
            return false;
        if (getConfig() == null)
            return false;
        for (int i = 0; i < list.size(); i++) {
            loadAd(list.get(i));
        }
        return true;
    }

    @Override
    protected boolean doPlayBannerAd(int retryTimes, DisplayInfo ad, ControlItem data) {
        // For Banner units the stored object is the PPSBannerView stored on load.
        PPSBannerView bannerAdView = (PPSBannerView) getAdView(data);
        if (bannerAdView == null){
            onAdPlayFail(data,"banner缓存错误");
            return false;
        }
        BannerUtil.displayBanner(data, bannerAdView, true);
        return true;
    }

    @Override
    protected boolean doPlayOpenScreenAd(Activity activity, ControlItem data) {
        // Replaces the activity's content, so splash_ad_view must be part of pps_layout for the
        // lookup below to succeed.
        activity.setContentView(R.layout.pps_layout);
        HiAd.getInstance(activity).enableUserInfo(true);
        PPSSplashView splashView = activity.findViewById(R.id.splash_ad_view);
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        List<String> adIds = new ArrayList<>(1);
        adIds.add(data.mUnitParam);

        String adSplashLand = PropertyHelper.readConfig(AppConfig.getContext(), "adSplashLand", "0");
        // A config value of "1" sets orientation to 0; any other value, including the default "0",
        // leaves it at 1.
        int orientation = 1;
        if (adSplashLand.equals("1"))
            orientation = 0;

        builder.setAdIds(adIds).setDeviceType(4).setOrientation(orientation).setTest(debug);
        HiAdSplash.getInstance(activity).setSloganDefTime(2000);
        // When the SDK reports the slot unavailable, this returns false without calling
        // onUnitLoadResult or onAdPlayFail. The slot parameters are built again below with the
        // same settings.
        if (!HiAdSplash.getInstance(activity).isAvailable(builder.build())) {
            return false;
        }
        splashView.setAdSlotParam(builder.build());

        // getIdentifier returns 0 when the package has no drawable named app_icon, and that 0 is
        // passed on as the logo id.
        int id = activity.getResources().getIdentifier("app_icon", "drawable", activity.getPackageName());
        splashView.setLogoResId(id);

        // Any failure while reading the application label is swallowed, so the media name is
        // simply left unset.
        try {
            id = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.labelRes;
            splashView.setMediaNameResId(id);
        } catch (Exception e) {
        }
        splashView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // For splash ads the load result is reported while the ad is being played, and
                // dismissal of the splash counts as a successful play.
                onUnitLoadResult(data,true,"");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onUnitLoadResult(data,false,"errorCode:"+errorCode);
            }

            @Override
            public void onAdDismissed() {
                onAdPlaySuc(data);
            }
        });
        splashView.loadAd();

        return true;
    }

    @Override
    public void doActivityOnResume(Activity activity) {
        // nativeAd stays set after display, so on every resume after a click the overlay is hidden
        // again if the container is still visible.
        if (nativeAd != null && nativeAd.isClicked()) {
            ViewGroup nativeAdRoot = NativeUtil.getNativeContainer();
            if (nativeAdRoot != null && nativeAdRoot.getVisibility()==View.VISIBLE){
                NativeUtil.hideAdClear();
            }
        }
    }
}
