/*
 * Robolectric tests of the PPS ad module playing each ad type in a running GameActivity. The load
 * helper publishes a fake ad under a slot id and loads a unit for that slot. Play outcomes go into
 * results as "success slot" or "fail slot error", and each test asserts the full ordered list.
 * Native ads carry a real PNG file, so the image loader has something to decode.
 */
package com.quavoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.*;
import com.huawei.openalliance.ad.views.*;
import com.quavoto.ads.pps.R;
import com.quavoto.example.GameActivity;
import com.quavoto.module.products.PPSModule;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.*;
import com.quavoto.plugins.module.products.Module;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PPSModuleTest {
    private final Module module = PPSModule.getInstance();
    private final List<String> results = new ArrayList<>();
    private final Module.PlayCallback callback = new Module.PlayCallback() {
        public void success(ControlItem unit) { results.add("success " + unit.mUnitParam); }
        public void fail(ControlItem unit, String error) { results.add("fail " + unit.mUnitParam + " " + error); }
    };
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    private ControlItem load(SType type, String slotId, Object ad) {
        HiAd.publish(slotId, ad);
        ControlItem unit = new ControlItem(type, slotId);
        // load must report true, so a failure to start loading fails the calling test at once.
        assertTrue(module.load(type, List.of(unit)));
        return unit;
    }

    private INativeAd nativeAd(String title, String appPackage) throws Exception {
        File image = File.createTempFile("ad-image", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 4x4 bitmap written as PNG gives loadImg a decodable image, which it reads back
            // through the file URI below.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null package hides the download button, as the second test checks.
        return new INativeAd(title, "广告", List.of(new ImageInfo(image.toURI().toString())), appPackage);
    }

    @Test
    public void aScreenAdShowsOverTheGameUntilClosed() throws Exception {
        ControlItem unit = load(SType.ScreenAd, "screen-1", nativeAd("新游戏", "com.example.app"));
        assertTrue(module.isLoadReady(unit));
        assertTrue(module.play(unit, callback));
        View ad = game.findViewById(R.id.ad_root_layout);
        ViewGroup overlay = (ViewGroup) ad.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("新游戏", ((TextView) ad.findViewById(R.id.ad_title_tv)).getText());
        assertEquals("广告", ((TextView) ad.findViewById(R.id.ad_label_tv)).getText());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_download_btn).getVisibility());
        ImageView image = ad.findViewById(R.id.ad_img_iv);
        // The image is fetched on a background thread and set through a post to the main looper,
        // so the test polls. It runs up to 100 rounds of sleeping 20 ms and idling the looper,
        // about two seconds.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // Clicking unlike_iv is expected to close the ad, hide the overlay and report a successful
        // play.
        ad.findViewById(R.id.unlike_iv).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(List.of("success screen-1"), results);
    }

    @Test
    public void screenAdsHideOnReturnFromAClickAndNeedAnAdToPlay() throws Exception {
        ControlItem unit = load(SType.ScreenAd, "screen-2", nativeAd("点我", null));
        module.play(unit, callback);
        View ad = game.findViewById(R.id.ad_root_layout);
        assertEquals(View.GONE, ad.findViewById(R.id.ad_download_btn).getVisibility());
        View overlay = (View) ad.getParent();
        ad.performClick();
        // Clicking the ad, then pausing and resuming as when the player returns from the ad's
        // target, is expected to hide the overlay.
        controller.pause().resume();
        assertEquals(View.GONE, overlay.getVisibility());

        // A published value that is not an ad gives a unit that never becomes ready. Playing it
        // reports fail through the callback and then returns false.
        ControlItem empty = load(SType.ScreenAd, "no-fill", "not an ad");
        assertFalse(module.isLoadReady(empty));
        assertFalse(module.play(empty, callback));
        assertFalse(module.play(load(SType.ScreenAd, "no-image", new INativeAd("", "", List.of(), null)), callback));
        // Expected order: screen-2 succeeds once hidden, then the units with no ad and with no
        // image each fail with the same message.
        assertEquals(List.of("success screen-2", "fail no-fill 视频缓存错误", "fail no-image 视频缓存错误"), results);
    }

    @Test
    public void aVideoWatchedToTheEndSucceeds() {
        // Built with Long.MAX_VALUE, the video is still valid at play time; one built with 0 is
        // expired, as video-4 shows.
        IRewardAd video = new IRewardAd(Long.MAX_VALUE);
        ControlItem unit = load(SType.Video, "video-1", video);
        assertTrue(module.isLoadReady(unit));
        assertTrue(module.play(unit, callback));
        video.watch(true);
        assertEquals(List.of("success video-1"), results);
    }

    @Test
    public void videosThatAreNotWatchedFail() {
        IRewardAd early = new IRewardAd(Long.MAX_VALUE);
        module.play(load(SType.Video, "video-2", early), callback);
        early.watch(false);
        IRewardAd broken = new IRewardAd(Long.MAX_VALUE);
        module.play(load(SType.Video, "video-3", broken), callback);
        // fail(3, 0) surfaces as errorCode:3; the second argument does not appear in the message.
        broken.fail(3, 0);
        assertFalse(module.play(load(SType.Video, "video-4", new IRewardAd(0)), callback));
        assertEquals(List.of("fail video-2 cancel", "fail video-3 errorCode:3", "fail video-4 视频已过期"), results);
    }

    @Test
    public void aBannerShowsOnTheGameScreen() throws Exception {
        ControlItem unit = load(SType.Banner, "banner-1", nativeAd("横幅", null));
        assertTrue(module.isLoadReady(unit));
        assertTrue(module.play(unit, callback));
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner is expected as the last child of the content view, added after the game's own
        // view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof PPSBannerView);
        assertEquals("横幅", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText());
    }

    @Test
    public void anOpenScreenAdShowsThenItsDismissalSucceeds() throws Exception {
        HiAd.publish("splash-1", nativeAd("开屏", null));
        ControlItem unit = new ControlItem(SType.OpenScreen, "splash-1");
        assertTrue(module.play(unit, callback));
        PPSSplashView splash = game.findViewById(R.id.splash_ad_view);
        assertEquals("开屏", ((TextView) splash.getChildAt(0)).getText());
        assertTrue(module.isLoadReady(unit));
        // Idling the main looper for the splash's display time lets it dismiss itself, which
        // reports success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PPSSplashView.AD_SHOW_MILLIS));
        assertEquals(List.of("success splash-1"), results);
        // A slot with nothing published cannot start an open-screen play.
        assertFalse(module.play(new ControlItem(SType.OpenScreen, "no-splash"), callback));
    }

    @Test
    public void aModuleWithNoConfigLoadsNothing() {
        // With config cleared, every load type returns false. doApplicationOnCreate then reads the
        // config again, so later tests see a configured module.
        ReflectionHelpers.setField(module, "config", null);
        for (SType type : new SType[]{SType.ScreenAd, SType.Video, SType.Banner})
            assertFalse(module.load(type, List.of(new ControlItem(type, "screen-1"))));
        module.doApplicationOnCreate(game);
    }
}
