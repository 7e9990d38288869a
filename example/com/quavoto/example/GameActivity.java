/*
 * Runs the game's pre-play agreement task when the activity is created. Play starts, shown as a
 * single TextView, once the player agrees, either through the task's callback or through an
 * activity result with PROTOCOL_REQUEST.
 */
package com.quavoto.example;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavoto.plugin.PluginActivity;
import com.quavoto.plugins.ProtocolTaskMsg;

/** The game's part, played here: its Activity runs the privacy agreement before play. */
public class GameActivity extends PluginActivity {
    public static final int PROTOCOL_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A task must be registered under this key before onCreate, since get returns null for an
        // absent key.
        ProtocolTaskMsg.tasks.get("PROTOCOL_TASK").showProtocol(this, agreed -> {
            if (agreed)
                startPlay();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PROTOCOL_REQUEST)
            return;
        // Any other result code, such as a cancelled screen, closes the game.
        if (resultCode == RESULT_OK)
            startPlay();
        else
            finish();
    }

    private void startPlay() {
        TextView play = new TextView(this);
        play.setText("游戏开始");
        setContentView(play);
    }
}
