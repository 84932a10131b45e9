// Stand-in for the TalkingData analytics service, which can't be had here: it logs each event.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    public static void onEvent(String eventId, Map<String, String> eventData) {
        Log.d("TalkingDataGA", eventId + " " + eventData);
    }
}
