/*
 * Full-screen activity with no title bar that loads one full-screen video ad for the code id
 * passed in the "adId" extra and shows it once the video is cached. It reports each stage as a
 * "com.ad.fullvideo" broadcast guarded by AdInfoReceiver.PERMISSION, with "code" "0" for failure,
 * "1" for cached and "2" for other events. FullVideoAdModule registers the matching receiver
 * before it starts this activity. The activity finishes on a load error, a close, a completed or
 * skipped video, or a show attempt with no loaded ad.
 */
package com.prinono.cloud.csjad.adModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.prinono.cloud.csjad.R;
import com.prinono.cloud.csjad.config.AdInfoReceiver;
import com.prinono.cloud.csjad.config.TTAdManagerHolder;
import com.taobao.weex.annotation.JSMethod;

public class FullScreenVideoActivity extends Activity {
    /**
     * Created from the application context in onCreate and used only by loadAd.
     */
    private TTAdNative mTTAdNative;
    private Button mLoadAd;
    private Button mLoadAdVertical;
    private Button mShowAd;
    /**
     * Set by the load callback and cleared right after showing, so a cached ad is shown at most
     * once; while it is null, showAd reports an error and finishes.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature has to be requested before setContentView, so all window setup comes
        // first in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The translucent status flag only exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_full_screen_video);
        TTAdManager adManager = TTAdManagerHolder.get();

        // This is null when the starter omitted the extra, and it goes into the AdSlot unchanged.
        String codeId = getIntent().getStringExtra("adId");
        mTTAdNative = adManager.createAdNative(getApplicationContext());
        this.loadAd(codeId, 1);

    }
    @JSMethod(uiThread = true)
    private void sendAppMessage(String code, String msg){
        Intent intent = new Intent("com.ad.fullvideo");
        intent.putExtra("code",code);
        intent.putExtra("msg",msg);
        sendBroadcast(intent, AdInfoReceiver.PERMISSION);
    }
    /**
     * Finishing returns the user to the activity below this one, which is the screen that started
     * the ad.
     */
    private void goToMainActivity(){
        finish();
    }
    private void showAd(){
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(FullScreenVideoActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Clearing the field means a second cached callback falls into the error branch
            // instead of showing the same ad again.
            mttFullVideoAd = null;
        } else {
            sendAppMessage("0","请先加载广告");
            goToMainActivity();
        }
    }
    private void loadAd(String codeId, int orientation) {

        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        // The ad is stored by onFullScreenVideoAdLoad, and onFullScreenVideoCached shows it, so
        // showAd depends on the load callback having run first.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The message and code are joined with no separator: message "net error" with code
                // 5 gives "net error5".
                sendAppMessage("0",message + code);
                goToMainActivity();
            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                sendAppMessage("2","FullVideoAd loaded");
                mttFullVideoAd = ad;
                // Show and bar-click events are only reported, while close, complete and skip also
                // end the activity.
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        sendAppMessage("2","FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        sendAppMessage("2","FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        sendAppMessage("2","FullVideoAd close");
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoComplete() {
                        sendAppMessage("2","FullVideoAd complete");
                        goToMainActivity();
                    }

                    @Override
                    public void onSkippedVideo() {
                        sendAppMessage("2","FullVideoAd skipped");
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // The ad is shown before "1" is sent, so the receiver learns of the cache only
                // after playback has been started.
                showAd();
                sendAppMessage("1", "FullVideoAd video cached");
            }
        });
    }
}
