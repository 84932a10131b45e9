// Stand-in for the Welretia game SDK's splash ad show listener.
package com.welretia.sdk;

public interface OnAdsSplashListener {
    void onSucceed(String posId);

    void onFailed(String ads);

    void onClick(String posId);
}
