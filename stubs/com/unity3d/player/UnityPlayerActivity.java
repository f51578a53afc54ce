// Stand-in for Unity's player activity: Unity itself is not rebuilt here. It shows one plain dark
// view where the game's picture would be, beneath the plug-in's overlay.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(20, 30, 60));
        // Unity's sets its player view here.
        setContentView(game);
    }
}
