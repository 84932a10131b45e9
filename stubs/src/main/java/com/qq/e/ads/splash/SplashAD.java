// Stand-in for the GDT ad SDK's splash ad, an ad service not rebuilt here (no network): with an
// app id and a pos id it shows a placeholder view of one colour with a Skip button, ticks each
// second of its countdown and is dismissed at the end or on Skip. Its callbacks come on the main
// thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final int COUNTDOWN_SECONDS = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            if (appId.isEmpty() || posId.isEmpty()) {
                listener.onNoAD(new AdError("no ad for an empty app id or pos id"));
                return;
            }
            FrameLayout ad = new FrameLayout(activity);
            ad.setBackgroundColor(Color.rgb(150, 30, 160));
            ad.setOnClickListener(v -> listener.onADClicked());
            Button skip = new Button(activity);
            skip.setText("Skip");
            skip.setOnClickListener(v -> dismiss());
            ad.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            container.addView(ad);
            listener.onADPresent();
            listener.onADExposure();
            for (int second = 0; second < COUNTDOWN_SECONDS; second++) {
                long left = (COUNTDOWN_SECONDS - second) * 1000L;
                handler.postDelayed(() -> listener.onADTick(left), second * 1000L);
            }
            handler.postDelayed(this::dismiss, COUNTDOWN_SECONDS * 1000L);
        });
    }

    private void dismiss() {
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }
}
