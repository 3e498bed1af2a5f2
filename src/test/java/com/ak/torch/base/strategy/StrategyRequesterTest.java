/*
 * Covers the order in which StrategyRequester picks a strategy for a space, checked through the
 * result type its callback reports. A mock from TorchConfig.mockStrategies comes first (type 5)
 * and sends no request. A fresh server answer (type 1) is saved to the space's cache file with a
 * save_time. A cached copy still inside validity_period is served as type 2. When the request
 * fails or the payload is malformed, a stale cache is served as type 3 and the file is left
 * untouched. With nothing to fall back on, the result is type 4 with a null config.
 */
package com.ak.torch.base.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ak.base.app.ContextHolder;
import com.ak.base.io.FileUtils;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.CachePaths;
import com.ak.torch.base.config.TorchConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.StrategyServer;

@RunWith(RobolectricTestRunner.class)
public class StrategyRequesterTest {
    private File saved;
    private StrategyServer server;
    private StrategyConfig config;
    /**
     * Holds the result type that the last callback reported.
     */
    private int type;

    @Before
    public void setUp() throws Exception {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // The file where the requester stores the strategy for "space-1"; the tests read it and
        // also overwrite it.
        saved = new File(CachePaths.getStrategyPath("space-1"));
        TorchConfig.mockStrategies.clear();
        TorchConfig.appKey = "app-key-7";
        DeviceUtils.setOaid("oaid-7");
        server = new StrategyServer();
        server.put("space-1", strategy("net-1"));
        // start() returns the URL the requester will call, so requests go to the local
        // StrategyServer.
        TorchConfig.strategyUrl = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a valid strategy whose single space carries the given pl_spaceid, with a
     * validity_period of 60000. org.json accepts the unquoted keys.
     */
    private static JSONObject strategy(String plSpaceId) throws Exception {
        JSONObject space = new JSONObject("{pl_id:3,appkey:k,time_out:3000,adcount:1,zjs_num:0,position:0,"
                + "finish_sign:0}").put("pl_spaceid", plSpaceId);
        return new JSONObject("{time_out:5000,finish_sign:0,validity_period:60000,spaces:[" + space + "]}");
    }

    private void request(String spaceId) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The callback stores the config and type, then releases the latch that request waits on.
        new StrategyRequester(spaceId).requestStrategy((strategy, resultType, requestTime) -> {
            config = strategy;
            type = resultType;
            done.countDown();
        });
        // The test fails if no result arrives within 10 seconds, rather than hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private void saveStale(String plSpaceId) throws Exception {
        // A save_time of 1000 puts the cache so far in the past that it is well outside the 60000
        // validity_period, so the requester treats it as expired.
        FileUtils.writeString(saved, strategy(plSpaceId).put("save_time", 1000L).toString());
    }

    @Test
    public void mockStrategyComesFirst() throws Exception {
        TorchConfig.mockStrategies.put("space-1", strategy("mock-1"));
        request("space-1");
        assertEquals(5, type);
        assertEquals("mock-1", config.spaces.get(0).plSpaceId);
        // A null last body shows that no request reached the server.
        assertNull(server.lastRequestBody());
    }

    @Test
    public void serverStrategyIsSavedAndServedFromCacheUntilExpired() throws Exception {
        request("space-1");
        assertEquals(1, type);
        assertEquals("net-1", config.spaces.get(0).plSpaceId);
        // The body carries the space id, TorchConfig.appKey and the OAID from DeviceUtils.
        JSONObject body = new JSONObject(server.lastRequestBody());
        assertEquals("space-1", body.getString("agspaceid"));
        assertEquals("app-key-7", body.getString("agappkey"));
        assertEquals("oaid-7", body.getString("oaid"));
        assertTrue(new JSONObject(FileUtils.readString(saved)).getLong("save_time") > 0);

        // The server now offers net-2, yet the fresh saved net-1 is still served as type 2.
        server.put("space-1", strategy("net-2"));
        request("space-1");
        assertEquals("fresh cache", 2, type);
        assertEquals("net-1", config.spaces.get(0).plSpaceId);

        saveStale("net-1");
        request("space-1");
        assertEquals("expired cache", 1, type);
        assertEquals("net-2", config.spaces.get(0).plSpaceId);
    }

    @Test
    public void failuresFallBackToTheStaleCacheOrNothing() throws Exception {
        // The server has no entry for this space and nothing is cached for it.
        request("space-unknown");
        assertEquals(4, type);
        assertNull(config);

        saveStale("net-old");
        String before = FileUtils.readString(saved);
        // A payload with no spaces array counts as malformed.
        server.put("space-1", new JSONObject("{time_out:5000}"));
        request("space-1");
        assertEquals("malformed payload", 3, type);
        assertEquals("net-old", config.spaces.get(0).plSpaceId);
        assertEquals(before, FileUtils.readString(saved));

        // Once the server is stopped, the request fails and the stale cache is served again.
        server.stop();
        request("space-1");
        assertEquals("server down", 3, type);
        assertEquals("net-old", config.spaces.get(0).plSpaceId);
    }
}
