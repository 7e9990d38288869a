/*
 * Robolectric tests of the consent flow. Launching GameActivity starts ProtocolActivity for a
 * result, and its dialog ends only through agree, decline or close. Agreeing is stored, so later
 * ProtocolActivity launches and the PROTOCOL_TASK task answer without a dialog. Within one test
 * the stored agreement carries from step to step, and the first test relies on that.
 */
package com.quavoto;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.*;
import android.widget.*;

import com.quavoto.ads.pps.R;
import com.quavoto.example.GameActivity;
import com.quavoto.plugins.ProtocolTaskMsg;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import protocol.ProtocolActivity;
import protocol.SharedInfoService;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    @Test
    public void agreeingBeforePlayIsKeptAndSkipsTheDialogAfterwards() {
        // Setting up the game is enough to start the protocol screen for a result with request
        // code 100.
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // Built from the intent the game sent, so the screen gets the same extras.
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, started.intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(game.getString(R.string.protocol_title), ((TextView) dialog.findViewById(R.id.protocol_title_tv)).getText());
        dialog.findViewById(R.id.protocol_agree_btn).performClick();
        assertEquals(RESULT_OK, shadowOf(protocol).getResultCode());
        assertTrue(protocol.isFinishing());

        // This time there is no intent. Because agreement is stored, setup already finishes with
        // RESULT_OK and the shown-dialog count stays at the first dialog.
        ProtocolActivity again = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals(RESULT_OK, shadowOf(again).getResultCode());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        boolean[] agreed = {false};
        // The registered task calls back with true before returning and starts nothing, which the
        // null check below confirms. The array lets the lambda write the flag.
        ProtocolTaskMsg.tasks.get("PROTOCOL_TASK").showProtocol(game, result -> agreed[0] = result);
        assertTrue(agreed[0]);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void onlyDeclineOrCloseEndTheDialogAndNeitherIsKept() {
        // Each pass needs a new dialog, and it gets one only because the previous pass left no
        // agreement stored.
        for (int button : new int[]{R.id.protocol_decline_btn, R.id.protocol_close_btn}) {
            ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
            // Back on the dialog and the back key on the activity are both consumed: the dialog
            // stays up and the activity does not finish.
            dialog.onBackPressed();
            assertTrue(protocol.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(dialog.isShowing());
            assertFalse(protocol.isFinishing());

            dialog.findViewById(button).performClick();
            assertEquals(RESULT_CANCELED, shadowOf(protocol).getResultCode());
            assertTrue(protocol.isFinishing());
            assertFalse(SharedInfoService.getInstance(protocol).getIsAgreeProtocol());
        }
    }
}
