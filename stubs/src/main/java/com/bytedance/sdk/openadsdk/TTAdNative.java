// Stand-in for the CSJ ad SDK's ad loader, with no network: a splash ad loads whenever the SDK
// has an app id and the slot a code id. Its callbacks come on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.appId == null || TTAdSdk.appId.isEmpty()) {
                listener.onError(4000, "TTAdSdk was not initialised with an app id");
            } else if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                listener.onError(40004, "AdSlot has no code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }
}
