/*
 * Fetches the strategy configuration for one space id and reports it through Callback.onResult
 * with a type code. The codes are 5 for a mock entry in TorchConfig.mockStrategies, 2 for a
 * still-valid file cache, 1 for a fresh server response, 3 for the cached file after a failed or
 * unusable response, and 4 when no cache exists either. requestStrategy tries the mock, then the
 * cache file at CachePaths.getStrategyPath. Only when that file is missing or expired does it send
 * device and app parameters to TorchConfig.strategyUrl, with this object as listener. The callback
 * and start time are held in fields for the asynchronous listener methods, so a second network
 * request before the first completes replaces them.
 */
package com.ak.torch.base.strategy;

import android.text.TextUtils;

import com.ak.base.app.ContextHolder;
import com.ak.base.http.HttpRequest;
import com.ak.base.http.OnRequestListener;
import com.ak.base.http.Request;
import com.ak.base.http.RequestManager;
import com.ak.base.http.RequestTask;
import com.ak.base.io.FileUtils;
import com.ak.base.log.Logger;
import com.ak.base.utils.AppUtils;
import com.ak.base.utils.DeviceUtils;
import com.ak.base.utils.NetworkUtils;
import com.ak.base.utils.ScreenUtils;
import com.ak.base.utils.TimeUtils;
import com.ak.torch.base.config.CachePaths;
import com.ak.torch.base.config.TorchConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取云策略
 */
public final class StrategyRequester implements OnRequestListener {
    /**
     * Assigned only when a network request is started; the listener paths skip reporting while it
     * is null.
     */
    private Callback callback;
    private String spaceId;
    /**
     * Stamped before the cache check and used for the elapsed milliseconds reported with types 1,
     * 3 and 4.
     */
    private long lastRequestTime;
    /**
     * Sent as displaytype, so setDisplayType must be called before requestStrategy to take effect;
     * it stays 0 otherwise.
     */
    private int displayType;

    public interface Callback {
        /**
         * requestTime is 0 for mock and valid-cache results, otherwise milliseconds since
         * requestStrategy began.
         */
        void onResult(StrategyConfig strategy, int type, long requestTime);
    }

    public StrategyRequester(String spaceId) {
        this.spaceId = spaceId;
    }

    public final void requestStrategy(Callback callback) {
        StrategyConfig config = null;
        JSONObject strategy = TorchConfig.mockStrategies.get(this.spaceId);
        // The mock goes through the same parser, so a mock missing a required key yields null and
        // the normal cache and network path runs.
        if (strategy != null) config = parseStrategy(strategy.toString());
        Logger.debug("StrategyRequester request mockData " + config);
        if (config != null) {
            callback.onResult(config, 5, 0L);
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        StrategyConfig localConfig = parseStrategy(readLocalConfig(spaceId));
        Logger.debug("StrategyRequester local  "+localConfig);
        if(localConfig != null){
            Logger.debug("StrategyRequester local  "+localConfig.saveTime + "  "+localConfig.validityPeriod);
        }
        // Example: saveTime 1000 with validityPeriod 600 stays valid while the clock reads up to
        // 1600 inclusive; validityPeriod is added directly to a millisecond timestamp, so it is in
        // milliseconds here.
        if (localConfig != null
                && localConfig.saveTime + localConfig.validityPeriod >= System.currentTimeMillis()) {
            Logger.debug("StrategyRequester request local valid ");
            callback.onResult(localConfig, 2, 0L);
        } else {
            this.callback = callback;
            Logger.debug("StrategyRequester request getOnlineData ");
            try {
                HttpRequest request = new HttpRequest(TorchConfig.strategyUrl, buildRequestParams());
                // No retries and 3000 ms connect and read limits keep the lookup bounded; failures
                // arrive in onFailed or onException, which fall back to the cache.
                request.setRetryCount(0);
                request.setConnectTimeout(3000);
                request.setReadTimeout(3000);
                RequestTask task = new RequestTask(request);
                task.setListener(this);
                RequestManager.getInstance().execute(task);
            } catch (Throwable e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns an empty string when reading fails, which parseStrategy turns into null.
     */
    private static String readLocalConfig(String spaceId) {
        String record = "";
        try {
            record = FileUtils.readString(new File(CachePaths.getStrategyPath(spaceId)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * json串转bean
     */
    private static StrategyConfig parseStrategy(String jsonData) {
        // Null or empty input means no usable config.
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        // Required keys read with getInt, getString or getJSONArray throw when missing or
        // mistyped, and the catch turns that into null, so one bad space entry discards the whole
        // config; optional keys default to ro 1, zjs 0, zk 1.0 and max_threshold 0.
        try {
            StrategyConfig strategy = new StrategyConfig();

            JSONObject root = new JSONObject(jsonData);

            strategy.testIds = root.optJSONArray("testid");
            strategy.timeOut = root.getInt("time_out");
            strategy.finishSign = root.getInt("finish_sign");
            strategy.validityPeriod = root.getInt("validity_period");
            // A missing save_time becomes 0, which makes the validity check in requestStrategy
            // fail for any ordinary clock value.
            strategy.saveTime = root.optLong("save_time", 0);

            JSONArray spaces = root.getJSONArray("spaces");
            ArrayList<StrategyConfig.SpaceConfig> spaceConfigs = new ArrayList<>();
            for (int i = 0; i < spaces.length(); i++) {
                JSONObject jsonObject = spaces.getJSONObject(i);
                StrategyConfig.SpaceConfig space = new StrategyConfig.SpaceConfig();
                space.plId = jsonObject.getInt("pl_id");
                space.appKey = jsonObject.getString("appkey");
                space.plSpaceId = jsonObject.getString("pl_spaceid");
                space.ro = jsonObject.optInt("ro", 1);
                space.zjs = jsonObject.optInt("zjs", 0);
                space.timeOut = jsonObject.getInt("time_out");
                space.adCount = jsonObject.getInt("adcount");
                space.ext = jsonObject.optJSONObject("ext");
                space.zk = jsonObject.optDouble("zk", 1d);
                space.zjsNum = jsonObject.getInt("zjs_num");
                space.maxThreshold = jsonObject.optInt("max_threshold", 0);
                space.position = jsonObject.getInt("position");
                space.finishSign = jsonObject.getInt("finish_sign");

                spaceConfigs.add(space);
            }
            strategy.spaces = spaceConfigs;
            return strategy;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onSuccess(int result, byte[] msg) {
        Logger.debug("StrategyRequester OnRequestListenerSuccess " + new String(msg));
        try {
            JSONObject root = new JSONObject(new String(msg));
            // A missing code reads as -1 and, like any non-zero code, leads to the cache fallback.
            final int responseCode = root.optInt("code", -1);
            StrategyConfig config = null;
            if (responseCode == 0) {
                JSONObject data = root.optJSONObject("data");
                // A response without a data object throws here and is handled by the catch as a
                // failure; the receive time is added before parsing and saving so the cached copy
                // carries the save_time that the validity check needs.
                data.putOpt("save_time", System.currentTimeMillis());
                config = parseStrategy(data.toString());
                // Only a config that parses is written, so a malformed response leaves the
                // existing cache file as it was.
                if (config != null) {
                    writeLocalConfig(spaceId, data.toString());
                }
            }

            if (config == null) {
                useLastCache();
            } else {
                if (callback != null) callback.onResult(config, 1, System.currentTimeMillis() - lastRequestTime);
            }
        } catch (Exception e) {
            Logger.debug("StrategyRequester OnRequestListenerSuccess " + e.getMessage());
            // Any JSON error takes the same fallback as a network failure.
            useLastCache();
        }
    }

    private static void writeLocalConfig(String spaceId, String jsonData) {
        try {
            FileUtils.writeString(new File(CachePaths.getStrategyPath(spaceId)), jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailed(Request request, int result) {
        Logger.debug("StrategyRequester OnRequestListenerFailed " + result);
        useLastCache();
    }

    @Override
    public final void onException(Request request, Throwable e, String message) {
        Logger.debug("StrategyRequester OnRequestListenerException " + message);
        useLastCache();
    }

    private void useLastCache() {
        // The file is reread with no validity check, so an expired cache is still delivered as
        // type 3 when the network fails.
        final StrategyConfig localConfig = parseStrategy(readLocalConfig(spaceId));
        Logger.debug("StrategyRequester useLast " + localConfig);
        if (callback != null) {
            if (localConfig != null) {
                callback.onResult(localConfig, 3,
                        System.currentTimeMillis() - lastRequestTime);
            } else {
                callback.onResult(null, 4, System.currentTimeMillis() - lastRequestTime);
            }

        }
    }

    @Override
    public final void onStart(Request request) {

    }

    /**
     * Collects app, SDK, device, network and screen details plus the space id into a JSON string
     * used as the request parameters; any exception makes the result an empty string, which is
     * still sent.
     */
    private String buildRequestParams() {
        try {
            JSONObject data = new JSONObject();
            data.put("pver", 1);
            data.put("agappkey", TorchConfig.appKey);
            data.put("apppkg", ContextHolder.getContext().getPackageName());
            data.put("appvint", AppUtils.getVersionCode(ContextHolder.getContext().getPackageName()));
            data.put("sdkv", TorchConfig.getSdkVersion());
            data.put("sdkcorev", "3135");
            data.put("os", 1);
            data.put("imd5", DeviceUtils.getImeiMd5());
            data.put("net", NetworkUtils.getNetworkType());
            data.put("carrier", DeviceUtils.getCarrier());
            data.put("model", DeviceUtils.getModel());
            data.put("mac", DeviceUtils.getMac(ContextHolder.getContext()));
            data.put("channelid", 7);
            data.put("androidid", DeviceUtils.getAndroidId());
            data.put("time", String.valueOf(TimeUtils.getTime()));
            data.put("dip", ScreenUtils.getDensity());
            data.put("sw", ScreenUtils.getScreenWidth());
            data.put("fp", TorchConfig.getFp());
            data.put("so", ScreenUtils.getOrientation());
            data.put("osv", DeviceUtils.getOsVersion());
            data.put("sh", ScreenUtils.getScreenHeight());
            data.put("m2id", DeviceUtils.getM2id());
            data.put("serialid", String.valueOf(DeviceUtils.getSerialId()));
            data.put("bssid", NetworkUtils.getBssid());
            data.put("appname", AppUtils.getAppName(ContextHolder.getContext().getPackageName()));
            data.put("brand", String.valueOf(DeviceUtils.getBrand()));
            data.put("imsi", DeviceUtils.getImsi());
            data.put("osvint", DeviceUtils.getOsVersionInt());
            data.put("agspaceid", spaceId);
            data.put("isScreenLocked", DeviceUtils.isScreenLocked());
            // Reflects whatever OAIDUtil has stored in DeviceUtils by the time the request is
            // built, since that lookup is asynchronous.
            data.put("oaid", DeviceUtils.getOaid());
            data.put("displaytype", displayType);
            return data.toString();
        } catch (Exception e) {
            Logger.debug(e);
        }
        return "";
    }

    public final void setDisplayType(int displayType) {
        this.displayType = displayType;
    }
}
