/*
 * Robolectric tests that the Umeng channel reaches Umeng. UMConfigure must hold the configured key
 * and channel, GameActivity resume and pause must be forwarded to MobclickAgent, and events must
 * go to onEventObject with parameters or to onEvent without. The shadow below records those agent
 * calls in a static list instead of running Umeng.
 */
package com.quavoto;

import static org.junit.Assert.*;

import android.content.Context;

import com.quavoto.example.GameActivity;
import com.quavoto.plugin.inf.StatsBase;
import com.quavoto.plugin.plat.ChannelUMENG;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UmengChannelTest.ShadowMobclickAgent.class)
public class UmengChannelTest {
    /** Records what reaches Umeng's agent. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static and shared by every test, so each test that reads it clears it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void onResume(Context context) { calls.add("onResume"); }

        @Implementation
        protected static void onPause(Context context) { calls.add("onPause"); }

        @Implementation
        protected static void onEvent(Context context, String id) { calls.add("onEvent " + id); }

        @Implementation
        protected static void onEventObject(Context context, String id, Map<String, Object> map) { calls.add("onEventObject " + id + " " + map); }
    }

    @Test
    public void startInitialisesUmengWithTheConfiguredKeyAndChannel() {
        // Nothing in this test sets these, so they must already be set when the test body starts.
        assertEquals("5f7fc4bcbfc226e9274b9158", UMConfigure.sAppkey);
        assertEquals("C1001", UMConfigure.sChannel);
    }

    @Test
    public void gameSessionsReachUmeng() {
        ShadowMobclickAgent.calls.clear();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // Only resume and pause are shadowed, so create and start leave no entries and the list is
        // exactly these two.
        game.pause();
        assertEquals(List.of("onResume", "onPause"), ShadowMobclickAgent.calls);
    }

    @Test
    public void eventsReachUmengWithOrWithoutParameters() {
        ShadowMobclickAgent.calls.clear();
        StatsBase stats = (StatsBase) ChannelUMENG.getInstance();
        Map<String, Object> level = new HashMap<>(Map.of("level", 3));
        // Setting up this activity adds the leading onResume entry, and a one-entry map prints as
        // {level=3}.
        stats.sendEvent(Robolectric.setupActivity(GameActivity.class), "level_up", level);
        // Null parameters select onEvent, and a null context is accepted.
        stats.sendEvent(null, "start", null);
        assertEquals(List.of("onResume", "onEventObject level_up {level=3}", "onEvent start"), ShadowMobclickAgent.calls);
    }
}
