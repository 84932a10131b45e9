// Stand-in for the CSJ ad SDK's splash ad: a placeholder view of one colour with a Skip button.
// It reports its show once it is on screen, and its time-over when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTSplashAd {
    private static final int COUNTDOWN_MILLIS = 3000;
    private final FrameLayout splashView;
    private final Button skip;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.rgb(20, 90, 200));
        skip = new Button(context);
        skip.setText("Skip");
        splashView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        splashView.setOnClickListener(v -> listener.onAdClicked(v, 1));
        skip.setOnClickListener(v -> listener.onAdSkip());
        // A view's post runs once the view is attached, that is shown.
        splashView.post(() -> {
            listener.onAdShow(splashView, 1);
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, COUNTDOWN_MILLIS);
        });
    }
}
