// Stand-in for the game's main activity, which the splash opens: a plain placeholder screen.
package com.welretia.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setText("Game");
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.rgb(30, 110, 50));
        setContentView(screen);
    }
}
