// Stand-in for the Welretia game SDK's ad plugin, an ad service that is not rebuilt here (no
// network): OTHER_ADS_MODE and OTHER_AD_SPLASH in welretia_sdk.properties choose its answers, and
// its ad is a plain placeholder view that closes by itself.
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.splash.SplashActivity;

public class WelretiaOtherAds {
    private static final int SHOW_MILLIS = 3000;
    private static WelretiaOtherAds instance;
    private Activity activity;
    private boolean isLoading;
    private String loadedPosId;

    public static WelretiaOtherAds getInstance() {
        if (instance == null) {
            instance = new WelretiaOtherAds();
        }
        return instance;
    }

    public void Init(Context context, Activity activity, boolean first, boolean second, OnAdsInitListener listener) {
        this.activity = activity;
        String mode = WelretiaSDK.getInstance().getSDKParams().getString("OTHER_ADS_MODE");
        if ("change".equals(mode)) {
            listener.onChange();
        } else if ("continuity".equals(mode)) {
            listener.onContinuity();
        } else {
            listener.onFailed("OTHER_ADS_MODE is " + mode);
        }
    }

    /** true: the plugin runs on the loading screen, which it leaves for the game when its ad closes. */
    public void SetIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public void LEidos1(OnTuInitListener listener) {
        loadedPosId = WelretiaSDK.getInstance().getSDKParams().getString("OTHER_AD_SPLASH");
        if (loadedPosId != null) {
            listener.onSucceed();
        } else {
            listener.onFailed("no OTHER_AD_SPLASH placement");
        }
    }

    public void SEidos1(OnAdsSplashListener listener) {
        String posId = loadedPosId;
        if (posId == null) {
            listener.onFailed("no ad loaded");
            return;
        }
        loadedPosId = null;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(230, 120, 20));
        ad.setOnClickListener(v -> listener.onClick(posId));
        activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSucceed(posId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ((ViewGroup) ad.getParent()).removeView(ad);
            if (isLoading) {
                SplashActivity.openGame(activity);
            }
        }, SHOW_MILLIS);
    }
}
