// Stand-in for the CSJ ad SDK's entry point, an ad service not rebuilt here (no network).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static String appId;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
