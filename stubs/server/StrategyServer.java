/*
 * Stand-in for the SDK's cloud strategy server, on loopback: answers the strategy POST with
 * {"code":0,"data":<strategy>} for the posted agspaceid; code 1 for an unknown space, 2 for no JSON.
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
        String reply;
        try {
            JSONObject strategy = strategies.get(new JSONObject(body).optString("agspaceid"));
            reply = strategy != null ? "{\"code\":0,\"data\":" + strategy + "}"
                    : "{\"code\":1,\"msg\":\"unknown space\"}";
        } catch (JSONException e) {
            reply = "{\"code\":2,\"msg\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
