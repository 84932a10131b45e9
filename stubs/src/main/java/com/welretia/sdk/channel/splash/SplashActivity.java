// Stand-in for the Welretia game SDK's own splash screen: a plain placeholder screen that opens
// the game's main activity after a moment.
package com.welretia.sdk.channel.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class SplashActivity extends Activity {
    private static final int SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView screen = new TextView(this);
        screen.setText("Welretia");
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.rgb(40, 60, 120));
        setContentView(screen);
        new Handler(Looper.getMainLooper()).postDelayed(() -> openGame(this), SHOW_MILLIS);
    }

    /** Opens the class that the string MainActivity names and finishes the given activity. */
    public static void openGame(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, activity.getString(activity.getResources()
                .getIdentifier("MainActivity", "string", activity.getPackageName())));
        activity.startActivity(intent);
        activity.finish();
    }
}
