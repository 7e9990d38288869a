package com.quavoto.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.ads.pps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import protocol.ProtocolActivity;

/** Starts the game under Robolectric, Android's host here, and prints what a player sees first. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        Intent protocolIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, protocolIntent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("The player sees first:\n" + texts(dialog.findViewById(R.id.protocol_title_tv).getRootView()));

        dialog.findViewById(R.id.protocol_agree_btn).performClick();
        ShadowActivity result = shadowOf(protocol);
        shadowOf(game).receiveResult(protocolIntent, result.getResultCode(), result.getResultIntent());
        System.out.println("After agreeing:\n" + texts(game.findViewById(android.R.id.content)));
    }

    private static String texts(View view) {
        if (view instanceof TextView)
            return "  " + ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
