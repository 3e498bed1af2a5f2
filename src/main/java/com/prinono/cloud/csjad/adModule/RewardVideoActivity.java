/*
 * Full-screen activity that requests one rewarded video ad from the "adId", "userId" and
 * "rewardAmount" extras, shows it once its video is cached, and reports each stage as a
 * "com.ad.rewardvideo" broadcast guarded by AdInfoReceiver.PERMISSION. Codes are "0" for failure,
 * "1" for cached, "2" for events, "3" for a verified reward and "4" for an unverified one. The
 * activity finishes on a load or video error, a close, a completed or skipped video, after reward
 * verification, or when asked to show with no loaded ad. While the ad runs, download progress for
 * the advertised app appears as toasts.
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
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prinono.cloud.csjad.R;
import com.prinono.cloud.csjad.config.AdInfoReceiver;
import com.prinono.cloud.csjad.config.TTAdManagerHolder;
import com.prinono.cloud.csjad.utils.TToast;

public class RewardVideoActivity extends Activity {

    private TTAdNative mTTAdNative;

    /**
     * Makes the "downloading" toast appear once per active download stretch; onIdle resets it so a
     * later download shows the toast again.
     */
    private boolean mHasShowDownloadActive = false;


    private Button mLoadAd;
    private Button mLoadAdVertical;
    private Button mShowAd;
    private String mHorizontalCodeId;
    private String mVerticalCodeId;
    /**
     * Set by the load callback and cleared after showing, so each loaded ad is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features have to be set before setContentView, so this setup comes first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_reward_video);
        TTAdManager adManager = TTAdManagerHolder.get();


        String codeId = this.getIntent().getStringExtra("adId");
        String userId = this.getIntent().getStringExtra("userId");
        // A missing "rewardAmount" extra gives 0, which is passed to the AdSlot as the reward
        // count.
        int rewardAmount = this.getIntent().getIntExtra("rewardAmount",0);

        mTTAdNative = adManager.createAdNative(getApplicationContext());

        this.loadAd(codeId,userId,rewardAmount,1);
    }

    /**
     * 以广播传递消息给广告模块
     */
    private void sendAppMessage(String code, String msg){
        Intent intent = new Intent("com.ad.rewardvideo");
        intent.putExtra("code",code);
        intent.putExtra("msg",msg);
        // Only receivers that hold AdInfoReceiver.PERMISSION and filter on this action get the
        // code and msg extras.
        sendBroadcast(intent, AdInfoReceiver.PERMISSION);
    }

    /**
     * Finishing returns the user to the screen that started the ad.
     */
    private void goToMainActivity(){
        finish();
    }

    private void showAd(){
        if (mttRewardVideoAd != null) {
            // Shows the ad under a custom scene named "scenes_test", then drops the reference.
            mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
        } else {
            // Reached when the cached callback arrives with no stored ad, including a second
            // cached callback after the ad was already shown.
            sendAppMessage("0","请先加载广告");
            goToMainActivity();
        }
    }

    private void loadAd(String codeId, String userId, int rewardAmount, int orientation) {

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(rewardAmount)   //奖励的数量
                .setUserID(userId)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation) //期望视频的播放方向
                .build();
        // The load callback stores the ad and its listeners, and the cached callback shows it, so
        // showing depends on the load having been delivered first.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The message and code are joined with no separator: "timeout" with code 3 becomes
                // "timeout3".
                sendAppMessage("0",message + code);
                goToMainActivity();
            }
            //视频资源缓存到本地后再展示广告
            @Override
            public void onRewardVideoCached() {
                // The ad is shown before "1" is broadcast, so receivers see the cached event only
                // after playback was started.
                showAd();
                sendAppMessage("1", "rewardVideoAd video cached");
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                sendAppMessage("2","rewardVideoAd loaded");
                mttRewardVideoAd = ad;
                // Show and bar-click events are only reported, while close, complete, video error,
                // reward verification and skip also finish the activity.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        sendAppMessage("2","rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        sendAppMessage("2","rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        sendAppMessage("2","rewardVideoAd close");
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoComplete() {
                        sendAppMessage("2","rewardVideoAd complete");
                        goToMainActivity();
                    }

                    @Override
                    public void onVideoError() {
                        sendAppMessage("0","rewardVideoAd error");
                        goToMainActivity();
                    }

                    @Override
                    public void onRewardVerify(boolean verified, int amount, String name) {
                        // For example, verified true, amount 10 and name "金币" send code "3" with
                        // msg "verify:true amount:10 name:金币"; with verified false the code is
                        // "4".
                        if (verified) {
                            sendAppMessage("3","verify:" + verified + " amount:" + amount + " name:" + name);
                        } else {
                            sendAppMessage("4","verify:" + verified + " amount:" + amount + " name:" + name);
                        }
                        // The activity finishes after verification whatever the result.
                        goToMainActivity();
                    }

                    @Override
                    public void onSkippedVideo() {
                        sendAppMessage("2","rewardVideoAd has onSkippedVideo");
                        goToMainActivity();
                    }

                });
                // The download callbacks only show toasts and send nothing to the receiver.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }


                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // During one download this runs many times, and the flag limits the toast
                        // to the first call.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(RewardVideoActivity.this, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }


                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(RewardVideoActivity.this, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }

        });
    }
}
