/*
 * Resolves the OAID and then fetches cloud strategies from a local StrategyServer, printing each
 * step. The OAID lookup runs after the application context and a fixed ANDROID_ID have been
 * stored. Strategies come from a server seeded with two spaces, whose start address becomes
 * TorchConfig.strategyUrl. Each request blocks on a latch until its callback fires, so lines print
 * in request order.
 */
package com.ak.torch;

import android.app.Application;
import android.provider.Settings;

import com.ak.base.app.ContextHolder;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.TorchConfig;
import com.ak.torch.base.oaid.OAIDUtil;
import com.ak.torch.base.strategy.StrategyRequester;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StrategyServer;

/** The host's part of the OAID lookup and the cloud strategy: -Dtest=TorchStrategyHost. */
@RunWith(RobolectricTestRunner.class)
public class TorchStrategyHost {

    @Test
    public void oaidAndStrategies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // DeviceUtils reads ANDROID_ID through ContextHolder, so the context must be in place
        // before initOAID.
        ContextHolder.setContext(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        OAIDUtil.getInstance().initOAID();
        // getOaid still returns null if the lookup has not resolved yet.
        System.out.println("OAID: " + DeviceUtils.getOaid());

        StrategyServer server = new StrategyServer();
        server.put("banner_home", strategy("csj_banner_01", "gdt_banner_02"));
        server.put("feed_list", strategy("csj_feed_07"));
        TorchConfig.appKey = "host_app_key";
        TorchConfig.strategyUrl = server.start();
        try {
            // Each seeded space is asked twice, so first and repeat answers can be compared.
            // "no_space" has no entry on the server.
            for (String space : new String[] {"banner_home", "feed_list", "banner_home", "feed_list", "no_space"}) {
                printStrategy(space);
            }
            System.out.println("last request body: " + server.lastRequestBody());
        } finally {
            // Stopped in finally, so the server is shut down even when a request throws.
            server.stop();
        }
    }

    private static void printStrategy(String space) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new StrategyRequester(space).requestStrategy((strategy, type, requestTime) -> {
            // A null strategy prints "no strategy"; otherwise the first space's id and the space
            // count, such as 2 for banner_home.
            System.out.println(space + " -> type " + type + (strategy == null ? ", no strategy"
                    : ", first network space " + strategy.spaces.get(0).plSpaceId + " of " + strategy.spaces.size()));
            done.countDown();
        });
        // Waits at most 10 s and carries on either way, so a missing callback only drops that
        // line.
        done.await(10, TimeUnit.SECONDS);
    }

    private static JSONObject strategy(String... plSpaceIds) throws Exception {
        JSONObject strategy = new JSONObject("{time_out:5000,finish_sign:0,validity_period:600000,spaces:[]}");
        // Each id becomes one space whose position is its index; strategy("csj_banner_01",
        // "gdt_banner_02") yields positions 0 and 1.
        for (int i = 0; i < plSpaceIds.length; i++) {
            strategy.getJSONArray("spaces").put(new JSONObject("{pl_id:3,appkey:net_key,time_out:3000,adcount:1,"
                    + "zjs_num:0,finish_sign:0}").put("pl_spaceid", plSpaceIds[i]).put("position", i));
        }
        return strategy;
    }
}
