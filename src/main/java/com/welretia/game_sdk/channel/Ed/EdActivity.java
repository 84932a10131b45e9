/*
 * Splash activity that runs the eidos1 ad step first, then either shows the eidos1 ad, shows a CSJ
 * or GDT splash, or opens the game's main activity. onCreate calls LoadingAd. Its init callback
 * either shows the eidos1 ad through ShowAd (Mode_flag true) or records a successful load and
 * moves on to getmessage. Every failure also lands in getmessage, which either opens a fixed
 * splash activity for two channels or reads network parameters and shows one splash, whose end
 * calls IsGoToMain. The static Mode_flag, Loading_flag and Continue_flag outlive instances and
 * decide whether IsGoToMain replays ShowAd or leaves, while reportRunnable uploads position ids
 * kept in SharedPreferences once TuttiData reports a user id.
 */
package com.welretia.game_sdk.channel.Ed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.plugin.WelretiaOtherAds;
import com.welretia.tuttidata.api.TuttiData;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class EdActivity extends Activity {

    /**
     * Used by reportRunnable for its first 1 s post and its 5 s retries; each onCreate assigns it
     * again.
     */
    private static Handler reportHandler;
    private static final String TAG = "WelretiaSDK";
    private FrameLayout mSplashContainer;

    // 是否强制跳转到main
    private boolean mForceGoMain;
    private boolean mHasLoaded;
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 5000;
    /**
     * Allows exactly one delayed re-read in getmessage; it is set before the post, so a second
     * miss goes to IsGoToMain instead of posting again.
     */
    private Boolean getConfigAgain = false;//参数获取不到时重新获取一次

    //AD实例
    //穿山甲参数
    private String CSJ_SplashID; // 代码位ID

    // 穿山甲开屏广告
    private String CSJ_APPID;
    /**
     * Created in showCsjSplash just before loadAd dereferences it, so loadAd must not run on its
     * own.
     */
    private TTAdNative mTTAdNative;
    /**
     * Per activity, so a skip or time-over keeps only this splash's later onAdTimeOver from calling
     * IsGoToMain again.
     */
    private Boolean CSJ_skip_flag = false;
    //广点通参数
    private String GDT_APPID;
    private String GDT_SplashID;
    //广点通开屏广告
    private SplashAD mSplashAD;
    /**
     * Assigned first thing in onCreate; the preference helpers and SDK callbacks use it, so
     * nothing may read it before that assignment.
     */
    private Activity context;
    /**
     * True after onChange and false after onContinuity; IsGoToMain uses it to choose between
     * leaving and replaying ShowAd. It starts false when the process starts.
     */
    private static Boolean Mode_flag = false;
    /**
     * Set true only when the onContinuity load succeeds; after that, IsGoToMain in the
     * non-Mode_flag mode posts ShowAd instead of leaving.
     */
    private static Boolean Loading_flag = false;
    /**
     * Counts ShowAd successes that carried a non-null posId. A count of 1 starts the report loop,
     * and above 1 the "1"-suffixed keys are written too; for example, the second success makes it
     * 2 and writes both show_posid and show_posid1.
     */
    private static int Continue_flag = 0;
    /**
     * Starts LoadingAd; if it throws synchronously, getmessage is posted instead, so the activity
     * still reaches a splash or the main activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = EdActivity.this;
        // Window features must be requested before content is attached; no view is added until a
        // splash loads later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WelretiaSDK.getInstance().onCreate();
        // The activity's own content frame, used as the parent for either network's splash view
        // because no layout is inflated.
        mSplashContainer = this.findViewById(android.R.id.content);

        // Bound to the looper of the thread running onCreate, which is the main thread for an
        // activity. Static, so a newer instance replaces the handler that reportRunnable
        // reposts to.
        reportHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        try{
            LoadingAd();
        }catch (Exception e) {
            Log.e("Exception",""+e);
            // A zero delay runs getmessage on a later main-looper turn rather than inside the
            // catch block.
            new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getmessage();
                }
            }, 0);
        }

    }
    /**
     * Sends ids saved by ShowAd's callbacks to TuttiData, each as one eidos1 event with a count of
     * 1. getPreferences yields "" for an absent key, so isEmpty means nothing was stored; only a
     * missing show id is logged.
     */
    private void setad(){
        if(!getPreferences(context,"welretia_posid","show_posid").isEmpty()){
            String posid = getPreferences(context,"welretia_posid","show_posid");
            TuttiData.getInstance().ads("eidos1",posid, "display",1);
        }else{
            Log.e(TAG,"ads PosId is null");
        }
        if(!getPreferences(context,"welretia_posid","click_posid").isEmpty()){
            String posid = getPreferences(context,"welretia_posid","click_posid");
            TuttiData.getInstance().ads("eidos1",posid, "click",1);
        }
        // The "1" keys are reported only once a second show has happened.
        if(Continue_flag > 1){
            if(!getPreferences(context,"welretia_posid","show_posid1").isEmpty()){
                String posid = getPreferences(context,"welretia_posid","show_posid1");
                TuttiData.getInstance().ads("eidos1",posid, "display",1);
            }
            if(!getPreferences(context,"welretia_posid","click_posid1").isEmpty()){
                String posid = getPreferences(context,"welretia_posid","click_posid1");
                TuttiData.getInstance().ads("eidos1",posid, "click",1);
            }
        }

    }
    /**
     * Starts the eidos1 sequence; each of Init's outcomes posts its next step, ShowAd or
     * getmessage, to the main looper rather than running it on the callback's thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void LoadingAd(){
        WelretiaOtherAds.getInstance().Init(context,  context, true, false, new OnAdsInitListener() {
            @Override
            public void onChange() {
                WelretiaOtherAds.getInstance().SetIsLoading(true);
                // In this mode a network splash is reached only when the eidos1 load fails, and
                // its end then goes straight to the main activity.
                Mode_flag = true;
                WelretiaOtherAds.getInstance().LEidos1(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowAd();
                            }
                        }, 0);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFailed(String ads) {
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }
                });

            }

            @Override
            public void onContinuity() {
                WelretiaOtherAds.getInstance().SetIsLoading(true);
                // Here the network splash is shown first, and when it ends IsGoToMain shows the
                // loaded eidos1 ad if Loading_flag is set.
                Mode_flag = false;
                WelretiaOtherAds.getInstance().LEidos1(new OnTuInitListener() {
                    @Override
                    public void onSucceed() {
                        // Set before getmessage runs, so the IsGoToMain reached when the splash
                        // ends replays ShowAd rather than leaving.
                        Loading_flag = true;
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }

                    @Override
                    public void onFailed(String ads) {
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getmessage();
                            }
                        }, 0);
                    }
                });

            }

            @Override
            public void onFailed(String ads) {
                // No mode was chosen on this path, so Mode_flag keeps the value an earlier
                // instance left, or false in a fresh process.
                WelretiaOtherAds.getInstance().SetIsLoading(true);
                new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getmessage();
                    }
                }, 0);
            }
        });
    }
    /**
     * Shows the loaded eidos1 ad. Failure opens the main activity directly, bypassing IsGoToMain,
     * and success or a click only stores ids for later reporting; neither navigates.
     */
    private void ShowAd(){
        WelretiaOtherAds.getInstance().SEidos1(new OnAdsSplashListener() {
            @Override
            public void onSucceed(String posId) {
                if(posId != null){
                    Continue_flag ++;
                    if(Continue_flag > 1){
                        putPreferences(context,"welretia_posid","show_posid1",posId);
                    }
                    putPreferences(context,"welretia_posid","show_posid",posId);}
                // reportRunnable is posted only when the count is exactly 1, one second later. If
                // the first success has a null posId, the count stays 0 and nothing is scheduled.
                if(Continue_flag == 1){
                    reportHandler.postDelayed(reportRunnable, 1000);
                }
            }

            @Override
            public void onFailed(String ads) {
                goToMainActivity();
            }

            @Override
            public void onClick(String posId) {
                if(posId != null){
                    // Click ids follow the same split as shows: the "1" key is written only after
                    // a second show has been counted.
                    if(Continue_flag > 1){
                        putPreferences(context,"welretia_posid","click_posid1",posId);
                    }
                    putPreferences(context,"welretia_posid","click_posid",posId);
                }
            }
        });
    }
    /**
     * Picks the splash after the eidos1 step and compares the string form of getCurrChannel. For
     * other channels it reads four SDK parameters; CSJ wins when both its ids are non-null, then
     * GDT. If neither pair is complete, it reads again at once, then schedules one retry after 3
     * s, and a miss on that retry calls IsGoToMain.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getmessage(){
        //渠道为999或21时跳转到sdk默认开屏界面
        String channel = String.valueOf(WelretiaSDK.getInstance().getCurrChannel());
        if(channel.equals("999") || channel.equals("21")){
            goToSplash();
        }else{
            try{
                // If a getString throws, the keys after it are not read and the fields keep their
                // earlier values (null at first); whichever pair is complete still wins below.
                CSJ_APPID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_APPID");
                CSJ_SplashID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_AD_SPLASH");
                GDT_APPID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_APPID");
                GDT_SplashID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_AD_SPLASH");
            } catch (Exception e) {
                Log.e("Exception",""+e);
            }
            if (CSJ_APPID != null && CSJ_SplashID != null) {
                Log.d(TAG, "设置为CSJ开屏广告");
                showCsjSplash();
            } else if (GDT_APPID != null && GDT_SplashID != null) {
                Log.d(TAG, "设置为GDT开屏广告");
                showGdtSplash();
            }else{
                try{
                    CSJ_APPID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_APPID");
                    CSJ_SplashID = WelretiaSDK.getInstance().getSDKParams().getString("CSJ_AD_SPLASH");
                    GDT_APPID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_APPID");
                    GDT_SplashID = WelretiaSDK.getInstance().getSDKParams().getString("GDT_AD_SPLASH");
                } catch (Exception e) {
                    Log.e("Exception",""+e);
                }
                if (CSJ_APPID != null && CSJ_SplashID != null) {
                    Log.d(TAG, "通用CSJ开屏广告");
                    showCsjSplash();
                } else if (GDT_APPID != null && GDT_SplashID != null) {
                    Log.d(TAG, "通用GDT开屏广告");
                    showGdtSplash();
                }else{
                    // Example: both pairs are missing on the first call, so getConfigAgain becomes
                    // true and getmessage runs again after 3000 ms; if still missing, it calls
                    // IsGoToMain.
                    if(!getConfigAgain){
                        Log.d(TAG, "重新获取");
                        getConfigAgain = true;
                        new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getmessage();
                            }
                        }, 3000);
                    }else{
                        Log.d(TAG, "经过三秒获取开屏参数获取不到 不展示");
                        IsGoToMain();
                    }
                }
            }
        }
    }
    /**
     * Initialises the CSJ SDK with CSJ_APPID and builds mTTAdNative before loadAd; calling loadAd
     * first would throw NullPointerException on the null field.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showCsjSplash() {

        // 必要：初始化穿山甲SDK
        TTAdSdk.init(EdActivity.this, new TTAdConfig.Builder()
                .appId(CSJ_APPID)
                .useTextureView(false) // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("WelreTia_Game")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build());
        // 必要：创建TTAdNative对象，用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        loadAd();
    }
    /**
     * Requests a 1080x1920 splash for CSJ_SplashID with AD_TIME_OUT as the limit. Error and
     * timeout go to IsGoToMain. A loaded ad adds its view to the content frame, and a skip or
     * time-over later leaves through IsGoToMain at most once.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void loadAd() {
        // 创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CSJ_SplashID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // 调用开屏广告加载接口加载广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                mHasLoaded = true;
                IsGoToMain();
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                mHasLoaded = true;
                IsGoToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "onSplashAdLoad");
                mHasLoaded = true;

                // With a null ad nothing more happens in this callback: no view is added, no
                // listener is set and IsGoToMain is not called.
                if (ad != null) {
                    View view = ad.getSplashView();
                    // When the view is null, IsGoToMain runs but the interaction listener below is
                    // still attached afterwards.
                    if (view != null){
                        // 将广告view添加到需要的容器中
                        mSplashContainer.addView(view);
                    }else{
                        IsGoToMain();}
                    // 设置SplashView的交互监听器

                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d(TAG, "onAdClicked");
                            // Shows and clicks send the same map to both TalkingDataGA and
                            // TuttiData, tagged with the network name so both networks share event
                            // names.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("广告渠道", "穿山甲");
                            TalkingDataGA.onEvent("开屏-点击", map);
                            TuttiData.getInstance().event("开屏-点击", map);

                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d(TAG, "onAdShow");
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("广告渠道", "穿山甲");
                            TalkingDataGA.onEvent("开屏-展示", map);
                            TuttiData.getInstance().event("开屏-展示", map);
                        }

                        @Override
                        public void onAdSkip() {
                            CSJ_skip_flag = true;
                            Log.d(TAG, "onAdSkip");
                            IsGoToMain();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d(TAG, "onAdTimeOver");
                            if(!CSJ_skip_flag){
                                CSJ_skip_flag = true;
                                IsGoToMain();
                            }
                        }
                    });

                }
            }
        }, AD_TIME_OUT);

    }
    /**
     * Builds a GDT splash and fetches it into the same content frame. No ad and dismissal both end
     * in IsGoToMain, while exposure and click report events the same way as the CSJ path.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showGdtSplash(){
        // 创建开屏广告
        mSplashAD = new SplashAD(this, GDT_APPID, GDT_SplashID, new SplashADListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onNoAD(AdError error) {
                Log.d(TAG, "onNoAD=" + error.getErrorMsg());
                IsGoToMain();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Countdown ticks are only logged and drive no navigation.
                Log.d(TAG, "onADTick=" + millisUntilFinished);
            }

            @Override
            public void onADPresent() {
                Log.d(TAG, "onADPresent");
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");


                Map<String, String> map = new HashMap<String, String>();
                map.put("广告渠道", "广点通");
                TalkingDataGA.onEvent("开屏-展示", map);
                TuttiData.getInstance().event("开屏-展示", map);

            }

            @Override
            public void onADDismissed() {
                Log.d(TAG, "onADDismissed");
                IsGoToMain();
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked");

                Map<String, String> map = new HashMap<String, String>();
                map.put("广告渠道", "广点通");
                TalkingDataGA.onEvent("开屏-点击", map);
                TuttiData.getInstance().event("开屏-点击", map);

            }
        }, 2000);

        mSplashAD.fetchAndShowIn(mSplashContainer);

    }
    /**
     * Reads a string resource named MainActivity in this package and uses its value as the target
     * class name. If that resource is missing, getIdentifier returns 0 and getString throws
     * Resources.NotFoundException. finish removes the splash from the back stack.
     */
    private void goToMainActivity(){
        Intent intent = new Intent();
        intent.setClassName(this,
                this.getString(this.getResources().getIdentifier("MainActivity", "string", this.getPackageName())));
        startActivity(intent);
        finish();
    }
    /**
     * Opens a fixed SplashActivity class by name, then finishes so Back cannot return here.
     */
    private void goToSplash(){
        Intent intent = new Intent();
        intent.setClassName(EdActivity.this, "com.welretia.sdk.channel.splash.SplashActivity");
        startActivity(intent);
        finish();
    }
    //连续模式下已加载时重新展示广告,否则跳转到游戏的mainactivity
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void IsGoToMain()
    {
        // Example: a successful onContinuity load leaves Mode_flag false and Loading_flag true, so
        // a CSJ skip posts ShowAd; in that mode the exit to the main activity is ShowAd's
        // onFailed.
        if(Mode_flag){
            goToMainActivity();
        }else{
            if(Loading_flag){
                new Handler(Objects.requireNonNull(Looper.getMainLooper())).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShowAd();
                    }
                }, 0);
            }else{
                goToMainActivity();
            }

        }
    }
    /**
     * Polls TuttiData until getUserId returns non-null, reposting itself every 5 s, then sends
     * setad's reports. Any Throwable from the check, such as a NullPointerException on a null
     * instance, is treated as not ready and retried in the same way.
     */
    private Runnable reportRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void run() {
            try{
                if(TuttiData.instance.getUserId()==null){
                    Log.d(TAG,"sdk初始化为null，重新获取");
                    reportHandler.postDelayed(reportRunnable, 5000);
                }else{
                    Log.d(TAG,"sdk初始化成功，发送事件");
                    setad();
                    reportHandler.removeCallbacksAndMessages(reportRunnable);
                }

            }catch (Throwable t){
                Log.d(TAG,"sdk初始化失败，重新获取");
                reportHandler.postDelayed(reportRunnable, 5000);

            }
        }
    };


    /**
     * 监听开屏页面手机键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the splash cannot be left before the ad chain decides
        // where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听开屏页面 的生命周期
     */
    @Override
    protected void onStart() {
        // Each lifecycle and result override here calls super first, then forwards the same event
        // with its arguments to the WelretiaSDK singleton.
        super.onStart();
        WelretiaSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelretiaSDK.getInstance().onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        WelretiaSDK.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WelretiaSDK.getInstance().onPause();

    }
    /**
     * 监听开屏页面, 关于销毁时回调内存中的SDK
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WelretiaSDK.getInstance().onDestroy();

    }

    /**
     * 监听开屏页面, 调用 SDK 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelretiaSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * 监听开屏页面, 有的渠道sdk 接入时需要添加此行代码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WelretiaSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WelretiaSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WelretiaSDK.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WelretiaSDK.getInstance().onConfigurationChanged(newConfig);
    }
    /**
     * commit() writes synchronously on the caller's thread, here the SDK callback's thread.
     */
    private static void putPreferences(final Context context, final String file, final String key, final String message){
        // Opens the named private file and overwrites one key; every caller here uses the
        // welretia_posid file.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,message);
        editor.commit();
    }
    private static String getPreferences(final Context context, final String file, final String key){
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns the default "" for an absent key, so callers test isEmpty rather than null.
        return sp.getString(key,"");
    }
    /**
     * Removes every key from the file, including all stored position ids, and commits
     * synchronously.
     */
    private static void clearPreferences(final Context context, final String file){
        //清除存储信息
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
