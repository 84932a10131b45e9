package com.welretia.game_sdk.channel.Ed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: launches EdActivity under Robolectric as Android's launcher does, runs the main looper
 * on in virtual time, prints the log and each activity that is started, and launches that one in
 * turn, until none is started. Run by exec:java (see README), not by surefire.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Going through JUnitCore lets Robolectric's runner set up the Android environment for the
     * test.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread outlives the run: end the JVM here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Prints every Log call as it happens.
        ShadowLog.stream = System.out;
        Class<? extends Activity> next = EdActivity.class;
        Intent intent = null;
        while (next != null) {
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            // Thirty virtual seconds lets every delayed post within them fire before checking what
            // was started.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            // The application's shadow sees starts from any activity. The intent found here is
            // passed on to the next activity.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = null;
            if (intent != null) {
                System.out.println("Started activity: " + intent.getComponent().getClassName());
                // A started class that is not on the classpath throws here and fails the run.
                next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        }
    }
}
