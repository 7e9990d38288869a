/*
 * Robolectric tests of the HUAWEI channel, driven through the example game. Each test seeds the
 * store's product list, its environment status and a published app version, then starts a
 * GameActivity. It then answers the screens the channel opens for a result and checks the
 * channel's callbacks. Pay outcomes are recorded as strings in results, so a test can assert the
 * full ordered list.
 */
package com.quavoto;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.jos.*;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.quavoto.example.GameActivity;
import com.quavoto.plugin.plat.ChannelHUAWEI;
import com.quavoto.plugins.callbacks.PayCallback;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HuaweiChannelTest {
    private final ChannelHUAWEI huawei = (ChannelHUAWEI) ChannelHUAWEI.getInstance();
    /**
     * Each outcome is recorded as "success i", "fail i error" or "cancel i", in the order the
     * channel reported them.
     */
    private final List<String> results = new ArrayList<>();
    private final PayCallback payCallback = new PayCallback() {
        public void success(int index) { results.add("success " + index); }
        public void fail(int index, String error) { results.add("fail " + index + " " + error); }
        public void cancel(int index) { results.add("cancel " + index); }
    };
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        // One store product, so pay index 0 maps to coins_60. Status 0 lets pay open the purchase
        // screen. Version 101 shows no update dialog at start, as the first test checks.
        Iap.addProduct(new ProductInfo("coins_60", "60金币", "6.00", "60 coins"));
        Iap.setEnvStatus(0);
        AppUpdateClient.publish("com.quavoto.ads.pps", 101, "1.0.1");
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    private Intent screen(int requestCode) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(game).getNextStartedActivityForResult()).requestCode != requestCode) ;
        return next.intent;
    }

    private boolean signIn(Intent result) {
        boolean[] signedIn = new boolean[1];
        // login opens the screen with request code 123. Its result reaches the channel through
        // PluginActivity.onActivityResult, and signedIn is expected to be set by the time
        // receiveResult returns.
        huawei.login(ok -> signedIn[0] = ok);
        shadowOf(game).receiveResult(screen(123), RESULT_OK, result);
        return signedIn[0];
    }

    private Intent openPurchase(int index) {
        huawei.pay(index, payCallback);
        // 6667 is the request code under which pay opens the purchase screen.
        return screen(6667);
    }

    @Test
    public void startInitialisesGamesAndShowsTheUpdateDialogOnlyForANewerVersion() {
        assertTrue(JosApps.isInitialised());
        assertTrue(Games.getBuoyClient(game).isFloatWindowShown());
        // Publishing 102 and starting a new activity must show an update dialog naming 1.0.2.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.publish("com.quavoto.ads.pps", 102, "1.0.2");
        game = Robolectric.setupActivity(GameActivity.class);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertTrue(shadowOf(update).getMessage().toString().contains("1.0.2"));
    }

    @Test
    public void signInBeginsASessionAndExitEndsIt() {
        int open = PlayersClient.openSessions().size();
        assertTrue(signIn(HuaweiIdAuthManager.signInResult(new AuthHuaweiId("p1", "Player", true, true))));
        // Counting relative to open keeps the check independent of sessions left by other tests.
        assertEquals(open + 1, PlayersClient.openSessions().size());
        huawei.exitGame();
        assertEquals(open, PlayersClient.openSessions().size());
    }

    @Test
    public void signInWithNoAccountFails() {
        assertFalse(signIn(new Intent()));
        // A fresh instance built by reflection has not signed in, so exitGame returns false.
        assertFalse(ReflectionHelpers.callConstructor(ChannelHUAWEI.class).exitGame());
    }

    @Test
    public void pauseHidesAndResumeShowsTheBuoy() {
        controller.pause();
        assertFalse(Games.getBuoyClient(game).isFloatWindowShown());
        controller.resume();
        assertTrue(Games.getBuoyClient(game).isFloatWindowShown());
    }

    @Test
    public void aPaidPurchaseSucceeds() {
        Intent purchase = openPurchase(0);
        Iap.payOrder(purchase);
        shadowOf(game).receiveResult(purchase, RESULT_OK, purchase);
        assertEquals(List.of("success 0"), results);
    }

    @Test
    public void purchasesThatAreNotPaidDoNotSucceed() {
        Intent purchase = openPurchase(0);
        huawei.pay(1, payCallback);
        Iap.cancelOrder(purchase);
        shadowOf(game).receiveResult(purchase, RESULT_CANCELED, purchase);
        purchase = openPurchase(0);
        shadowOf(game).receiveResult(purchase, RESULT_OK, purchase);
        huawei.pay(2, payCallback);
        // Expected order: pay(1) while order 0 is open fails with the pending-payment message, and
        // the cancelled order reports cancel 0. An OK result for an order never paid reports
        // unknown error -1. pay(2), which matches no store product, fails with 60003.
        assertEquals(List.of("fail 1 存在未完成的支付", "cancel 0", "fail 0 unknown error: -1", "fail 2 60003"), results);
    }

    @Test
    public void environmentErrorsOpenSignInOrTellTheArea() {
        Iap.setEnvStatus(60050);
        huawei.pay(0, payCallback);
        // With 60050, pay opens the sign-in screen under request code 6666. With 60054, it posts a
        // toast, which appears only after the main looper is idled. Neither reports to
        // payCallback.
        assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, screen(6666).getAction());
        Iap.setEnvStatus(60054);
        huawei.pay(0, payCallback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AREA NOT SUPPORTED", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void productInfoComesFromTheStore() throws Exception {
        String[] info = new String[2];
        huawei.getPaymentInfo(0, result -> info[0] = result);
        huawei.getPaymentInfo(2, result -> info[1] = result);
        JSONObject product = new JSONObject(info[0]);
        assertEquals("coins_60 6.00", product.getString("payId") + " " + product.getString("price"));
        // Index 2 matches no store product, so the callback receives an empty string rather than
        // JSON.
        assertEquals("", info[1]);
    }
}
