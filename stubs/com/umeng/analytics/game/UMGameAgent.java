// Stand-in for Umeng's game analytics agent (served by no registry here): it hands on to the real
// Umeng package, putting MobclickAgent in its game scenario.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }
}
