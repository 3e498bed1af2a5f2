/*
 * Stand-in for the SDK's cloud strategy server: a loopback HTTP server that answers the strategy
 * POST with {"code":0,"data":<strategy>} for the posted agspaceid, from the strategies it is given;
 * an unknown space gets code 1, a body that is not JSON code 2.
 */
package server;

import com.ak.base.io.FileUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StrategyServer {
    private final Map<String, JSONObject> strategies = new ConcurrentHashMap<>();
    private volatile String lastRequestBody;
    private HttpServer server;

    public void put(String spaceId, JSONObject strategy) {
        strategies.put(spaceId, strategy);
    }

    /** Binds 127.0.0.1 on a free port and returns the URL to post strategy requests to. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rec/v2";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String lastRequestBody() {
        return lastRequestBody;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(FileUtils.readBytes(exchange.getRequestBody()), StandardCharsets.UTF_8);
        lastRequestBody = body;
        JSONObject strategy = null;
        int code = 1;
        try {
            strategy = strategies.get(new JSONObject(body).optString("agspaceid"));
            if (strategy != null) code = 0;
        } catch (JSONException e) {
            code = 2;
        }
        String reply = code == 0 ? "{\"code\":0,\"data\":" + strategy + "}"
                : "{\"code\":" + code + ",\"msg\":\"" + (code == 1 ? "unknown space" : "bad request") + "\"}";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
