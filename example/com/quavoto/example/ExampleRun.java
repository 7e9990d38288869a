/*
 * Boots GameActivity under Robolectric and takes the intent it started for a result. It starts the
 * protocol activity from that intent, then prints every text in the latest dialog's view tree. The
 * walk is depth-first, so texts print in layout order, one per line, each indented by two spaces.
 */
package com.quavoto.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import protocol.ProtocolActivity;

/** Starts the game under Robolectric, Android's host here, and prints what a player sees. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        // Reads the first activity the game started for a result; the game's agreement task is
        // expected to have started one before setup returns.
        Intent protocolIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(ProtocolActivity.class, protocolIntent).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("The player sees first:\n" + texts(dialog));
    }

    private static String texts(View view) {
        String all = view instanceof TextView ? "  " + ((TextView) view).getText() + "\n" : "";
        // A leaf that is not a TextView adds nothing, and a group recurses child by child. For
        // example, a group holding a title and a button yields both lines in that order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            all += texts(((ViewGroup) view).getChildAt(i));
        return all;
    }
}
