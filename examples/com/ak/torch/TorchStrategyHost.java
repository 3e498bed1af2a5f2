package com.ak.torch;

import android.app.Application;
import android.provider.Settings;

import com.ak.base.app.ContextHolder;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.TorchConfig;
import com.ak.torch.base.oaid.OAIDUtil;
import com.ak.torch.base.strategy.StrategyRequester;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StrategyServer;

/**
 * The host's part of the OAID lookup and the cloud strategy: run with -Dtest=TorchStrategyHost.
 */
@RunWith(RobolectricTestRunner.class)
public class TorchStrategyHost {

    @Test
    public void oaidAndStrategies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        OAIDUtil.getInstance().initOAID();
        System.out.println("OAID: " + DeviceUtils.getOaid());

        StrategyServer server = new StrategyServer();
        server.put("banner_home", strategy("csj_banner_01", "gdt_banner_02"));
        server.put("feed_list", strategy("csj_feed_07"));
        TorchConfig.appKey = "host_app_key";
        TorchConfig.strategyUrl = server.start();
        try {
            for (String space : new String[] {"banner_home", "feed_list", "banner_home", "feed_list", "no_such_space"}) {
                printStrategy(space);
            }
            System.out.println("last request body: " + server.lastRequestBody());
        } finally {
            server.stop();
        }
    }

    private static void printStrategy(String space) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new StrategyRequester(space).requestStrategy((strategy, type, requestTime) -> {
            StringBuilder spaces = new StringBuilder();
            if (strategy != null) {
                for (com.ak.torch.base.strategy.StrategyConfig.SpaceConfig s : strategy.spaces) {
                    spaces.append(' ').append(s.plId).append(':').append(s.plSpaceId);
                }
            }
            System.out.println(space + " -> type " + type + (strategy == null ? ", no strategy"
                    : ", valid " + strategy.validityPeriod + " ms, spaces" + spaces));
            done.countDown();
        });
        if (!done.await(10, TimeUnit.SECONDS)) System.out.println(space + " -> no answer");
    }

    private static JSONObject strategy(String... plSpaceIds) throws Exception {
        JSONArray spaces = new JSONArray();
        for (int i = 0; i < plSpaceIds.length; i++) {
            spaces.put(new JSONObject().put("pl_id", 3 + i).put("appkey", "net_key_" + i)
                    .put("pl_spaceid", plSpaceIds[i]).put("time_out", 3000).put("adcount", 1)
                    .put("zjs_num", 0).put("position", i).put("finish_sign", 0));
        }
        return new JSONObject().put("time_out", 5000).put("finish_sign", 0)
                .put("validity_period", 600000).put("spaces", spaces);
    }
}
