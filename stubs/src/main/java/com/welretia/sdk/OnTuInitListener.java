// Stand-in for the Welretia game SDK's ad load listener.
package com.welretia.sdk;

public interface OnTuInitListener {
    void onSucceed();

    void onFailed(String ads);
}
