/*
 * Connects the app's ad feature to the Torch ad SDK and to the platform's own splash ads. The
 * static doForAdFeature dispatches lifecycle actions by name. It initialises the shared
 * Ad360Handler, pulls both kinds of splash ad, saves splash data, picks the splash view to show,
 * and forwards close and back events. getAds runs on an instance: it asks the Torch semi-native
 * loader for a batch of ads, turns each into a SemiNativeAdEntry, and sends them to the calling
 * webview as a JSON array, or sends an error object if loading fails.
 */
package io.dcloud.feature.ad.juhe360;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchSemiNativeAd;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.util.JSUtil;
import io.dcloud.feature.ad.AdSplashUtil;
import io.dcloud.feature.ad.dcloud.ADHandler;
import io.dcloud.feature.ad.dcloud.AdFeatureImpl;
import io.dcloud.feature.ad.dcloud.SplashADView;
import io.dcloud.feature.nativeObj.FeatureImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ad360FeatureImpl extends FeatureImpl {

	public Ad360FeatureImpl(){
		if(mAdHandler==null){
			mAdHandler = new Ad360Handler();
		}
	}
	/**
	 * Static and shared by all instances and doForAdFeature; whichever runs first creates it.
	 */
	private static Ad360Handler mAdHandler;
	
	public static Ad360FeatureImpl mImpl;
	private List<TorchSemiNativeAd> mAdList;
	/**
	 * Creates the instance on the first call and returns that same instance on later calls.
	 */
	public static Ad360FeatureImpl getImpl(){
		if(mImpl==null){
			mImpl = new Ad360FeatureImpl();
		}
		return mImpl;
	}

	/**
	 * The shape of obj depends on the action, and a wrong shape throws ClassCastException. A
	 * non-null result comes only from onCreateAdSplash, which returns a splash view.
	 */
	public static Object doForAdFeature(String action, Object obj) {
		if(mAdHandler==null){
			mAdHandler = new Ad360Handler();
		}
		// For this action obj is the Context itself, not an array.
		if ("onAppCreate".equals(action)) {
			Context context = (Context)obj;
			mAdHandler.onCreate(context);
			Logger.d("doForFeature", "Ad360FeatureImpl onAppCreate");
		} else if("pull".equals(action)){
			// The whole array goes unchanged to the platform pull under the action pull_360; only
			// its first element is read here.
			Object[] arg = (Object[]) obj;
			Context context = (Context)arg[0];
			Logger.d("doForFeature", "Ad360FeatureImpl pull");
			// 调用dcloud的拉取广告
			AdFeatureImpl.doForFeature("pull_360", obj);
			// 调用聚合的拉取广告
			mAdHandler.getNativeSplashAd(context);
		} else if("save".equals(action)){
			// Expects the array [Context, appid, data map]; the map cast is unchecked.
			Object[] arg = (Object[]) obj;
			Context context = (Context) arg[0];
			String appid = (String) arg[1];
			HashMap<String, Object> data = (HashMap<String, Object>) arg[2];
			Logger.d("doForFeature", "Ad360FeatureImpl save");
			AdSplashUtil.saveOperate(context,appid,data);
		} else if("onWillCloseSplash".equals(action)){
			Object[] arg = (Object[]) obj;
			Logger.d("doForFeature", "Ad360FeatureImpl onWillCloseSplash");
			// Only the third element is read; null, or a view of any other type, is ignored.
			if(arg[2] instanceof Ad360SplashView){
				((Ad360SplashView) arg[2]).onWillCloseSplash();
			} else if(arg[2] instanceof SplashADView){
				((SplashADView) arg[2]).mSplashUnd.onWillCloseSplash();
			}
		} else if("onCreateAdSplash".equals(action)){
			// Expects the array [Activity, ICallBack, appid].
			Object[] arg = (Object[]) obj;
			Activity activity = (Activity)arg[0];
			ICallBack callback = (ICallBack)arg[1];
			String appid = (String)arg[2];
			Logger.d("doForFeature", "Ad360FeatureImpl onCreateAdSplash");
			// 开屏广告可用且素材已就绪时,显示dcloud的开屏广告
			if(ADHandler.SplashAdIsEnable(activity)){
				ADHandler.AdData data = ADHandler.getBestAdData(activity,appid);
				// data is dereferenced without a null check, so getBestAdData must return an
				// object here. If the assets are not all ready or the chosen ad has no image,
				// control falls through to the aggregated splash.
				if(ADHandler.allReady(activity)&&data.mImgData!=null){
					return new SplashADView(activity, callback, data);
				}
			}
			// 否则在聚合广告未加载失败且已配置广告位和appkey时,使用聚合的开屏广告
			if(!mAdHandler.isLoadFailed()&& !TextUtils.isEmpty(AdSplashUtil.JUHE360_AD_SPACE_ID)&&!TextUtils.isEmpty(AdSplashUtil.JUHE360_AD_APP_KEY))
				return mAdHandler.getAdSplashView(activity, appid, callback);
		} else if("onBack".equals(action)){
			Logger.d("doForFeature", "Ad360FeatureImpl onBack");
			mAdHandler.onBack();
		}

		// Reached for unknown actions and when no splash view qualifies.
		return null;
	}

	

	@Override
	public void getAds(IWebview pWebview, JSONArray pJsArgs) throws Exception {
		Logger.d("haha", "getAds");
		// Defaults to 10 ads unless the options at index 1 contain count. Index 0 holds the
		// callback id that both listener methods use.
		int count = 10;
		JSONObject option = pJsArgs.getJSONObject(1);
		if (option.has("count")) {
			count = option.getInt("count");
		}
		Activity activity = pWebview.getActivity();
		TorchAdSpace adSpace = new TorchAdSpace(AdSplashUtil.JUHE360_AD_SPACE_ID);
		adSpace.setAdNum(count);

		TorchAdLoaderListener<List<TorchSemiNativeAd>> listener = new TorchAdLoaderListener<List<TorchSemiNativeAd>>() {
			@Override
			public void onAdLoadSuccess(List<TorchSemiNativeAd> list) {
				// Keeps the loaded ad objects. Each entry's index is its position in this list,
				// and a later load replaces the list.
				mAdList = list;
				List<SemiNativeAdEntry> entries = new ArrayList<SemiNativeAdEntry>();
				for(int i=0;i<list.size();i++){
					TorchSemiNativeAd ad = list.get(i);
					SemiNativeAdEntry entry = new SemiNativeAdEntry.Builder()
							.index(i)
							.adLogo(ad.getAdLogo())
							.adSourceIcon(ad.getAdSourceIcon())
							.adSourceId(ad.getAdSourceId())
							.adSourceName(ad.getAdSourceName())
							.actionType(ad.getActionType())
							.buttonText(ad.getButtonText())
							.contentImg(ad.getContentImg())
							.description(ad.getDescription())
							.imageHeight(ad.getImageHeight())
							.imageWidth(ad.getImageWidth())
							.imageList(ad.getImageList())
							.templateId(ad.getTemplateId())
							.title(ad.getTitle())
							.build();
					entries.add(entry);
				}
				JSONArray array = new JSONArray();
				for (int i = 0; i < entries.size(); i++) {
					array.put(entries.get(i).getJSONObject());
				}
				try {
					// Sends the array as a string with OK status. A JSONException here only means
					// index 0 is not a string, and it is just printed.
					JSUtil.execCallback(pWebview, pJsArgs.getString(0), array.toString(), JSUtil.OK, true, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdLoadFailed(int code, String message) {
				try {
					// For example, code 3 gives {"code":3,"message":...}, which is sent with ERROR
					// status.
					String error = new JSONObject().put("code", code).put("message", message).toString();
					JSUtil.execCallback(pWebview, pJsArgs.getString(0), error, JSUtil.ERROR, true, false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		// Results reach the script only through the listener above; getAds returns nothing to it
		// directly.
		TorchAd.getSemiNativeAdLoader(activity, listener, adSpace).loadAds();

	}

	@Override
	public String createAdView(IWebview pWebview, JSONArray array) throws Exception {
		Logger.d("haha", "createAdView");
		return "hehe";
	}

}
