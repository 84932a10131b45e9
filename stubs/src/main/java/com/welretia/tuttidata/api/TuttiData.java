// Stand-in for the Welretia game SDK's data service. There is no data server here: once started
// it gives itself a user id a moment later, and it logs each report that it is given.
package com.welretia.tuttidata.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TuttiData {
    private static final String TAG = "TuttiData";
    private static final int START_MILLIS = 3000;
    public static TuttiData instance;
    private String userId;

    public static TuttiData getInstance() {
        if (instance == null) {
            instance = new TuttiData();
        }
        return instance;
    }

    /** Called by WelretiaSDK.onCreate: the service starts and gets its user id START_MILLIS later. */
    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> userId = UUID.randomUUID().toString(), START_MILLIS);
    }

    public String getUserId() {
        return userId;
    }

    public void ads(String type, String posId, String action, int count) {
        Log.d(TAG, "ads " + type + " " + posId + " " + action + " " + count);
    }

    public void event(String name, Map<String, String> map) {
        Log.d(TAG, "event " + name + " " + map);
    }
}
