// Stand-in for the Welretia game SDK, which can't be had here: it reads its parameters from
// welretia_sdk.properties on the classpath, logs each lifecycle call that its channel would
// receive, and starts the data service on onCreate.
package com.welretia.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.welretia.tuttidata.api.TuttiData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class WelretiaSDK {
    private static final String TAG = "WelretiaChannel";
    private static WelretiaSDK instance;
    private final SDKParams params = new SDKParams();

    private WelretiaSDK() {
        try (InputStream in = WelretiaSDK.class.getResourceAsStream("/welretia_sdk.properties")) {
            params.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static WelretiaSDK getInstance() {
        if (instance == null) {
            instance = new WelretiaSDK();
        }
        return instance;
    }

    public int getCurrChannel() {
        return Integer.parseInt(params.getProperty("CHANNEL", "0").trim());
    }

    public SDKParams getSDKParams() {
        return params;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
        TuttiData.getInstance().start();
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged " + newConfig);
    }
}
