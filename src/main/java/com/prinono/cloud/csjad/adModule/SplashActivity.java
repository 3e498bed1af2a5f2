/*
 * Full-screen activity that shows one splash ad and closes itself when the ad ends, fails or
 * stalls. onCreate lays out the container, arms a 6000 ms timeout message on the weak handler and
 * requests the ad whose id comes from the intent extra "adId". The load and interaction callbacks
 * each report a code and a message by broadcast: "0" for failures, "1" for a successful request
 * and "2" for show, click, skip, countdown and download events. mHasLoaded lets the timeout close
 * the screen only while no load result has arrived, and mForceGoMain closes it when the user comes
 * back after the activity was stopped.
 */
package com.prinono.cloud.csjad.adModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.prinono.cloud.csjad.R;
import com.prinono.cloud.csjad.config.AdInfoReceiver;
import com.prinono.cloud.csjad.config.TTAdManagerHolder;
import com.prinono.cloud.csjad.utils.WeakHandler;
import com.taobao.weex.annotation.JSMethod;

public class SplashActivity extends Activity implements WeakHandler.IHandler {

    private static final String TAG = "SplashActivity";

    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;

    /**
     * Set in onStop. When true, onResume closes the screen instead of showing it again, for
     * example after a click has opened another screen.
     */
    private boolean mForceGoMain;
    /**
     * Set by every load callback. handleMsg checks it so the timeout does nothing once the SDK has
     * answered.
     */
    private boolean mHasLoaded;

    /**
     * Milliseconds. Used both for the handler fallback and as the SDK's own load timeout.
     */
    private static final int AD_TIME_OUT = 6000;
    private static final int MSG_GO_MAIN = 1;

    /**
     * Delivers MSG_GO_MAIN to handleMsg, with this activity passed as its IHandler.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //兼容沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_splash);

        //step2:创建TTAdNative对象，用于调用广告请求接口
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // 设定一个超时时间,到时强制跳转主页面
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        // The timeout is armed before the request, so a request that never calls back still ends
        // the screen after 6000 ms.
        loadSplashAd(getIntent().getStringExtra("adId"));
    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            // Drops the pending timeout message so it cannot call goToMainActivity a second time.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @JSMethod(uiThread = true)
    private void sendAppMessage(String code,String msg){
        // Received by AdInfoReceiver instances registered for the same action, and only those
        // holding the permission. The code and msg extras carry the report.
        Intent intent = new Intent("com.ad.openscreen");
        intent.putExtra("code",code);
        intent.putExtra("msg",msg);
        sendBroadcast(intent, AdInfoReceiver.PERMISSION);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(String adId) {
        //step3:创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // Reports code "0" with the SDK message followed by the numeric code, e.g. message
                // "no fill" and code 20001 give "no fill20001".
                sendAppMessage("0",message+code);
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                sendAppMessage("0","开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                sendAppMessage("1","开屏广告请求成功");
                mHasLoaded = true;
                // Cancels the 6000 ms fallback, so from here on the screen closes only through the
                // paths below.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Without a splash view there is nothing to show, so the screen closes at once.
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        sendAppMessage("2","开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        sendAppMessage("2","开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        sendAppMessage("2","开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        sendAppMessage("2","开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });
                // Download listeners are attached only for ads whose click starts an app download.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the "downloading" message go out once, on the first progress
                        // callback, rather than on every progress tick.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                sendAppMessage("2","下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            sendAppMessage("2","下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            // A failed download is the only download event that closes the screen.
                            sendAppMessage("0","下载失败...");
                            goToMainActivity();
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            sendAppMessage("2","下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            sendAppMessage("2","应用安装完成");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // Clears the ad view and finishes this activity. No other activity is started here, so
        // whatever lies beneath it comes back.
        mSplashContainer.removeAllViews();
        finish();
    }

    private void showToast(String msg) {
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Closes only if no load callback has set mHasLoaded. onSplashAdLoad also removes
                // this message outright.
                if (!mHasLoaded) {
                    showToast("广告已超时，跳到主页面");
                    goToMainActivity();
                }
                break;
        }
    }
}
