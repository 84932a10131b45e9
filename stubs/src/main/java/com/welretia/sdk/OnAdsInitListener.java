// Stand-in for the Welretia game SDK's ad plugin init listener.
package com.welretia.sdk;

public interface OnAdsInitListener {
    void onChange();

    void onContinuity();

    void onFailed(String ads);
}
