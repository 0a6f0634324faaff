/*
 * Stand-in for the ads attribution service's app-conversion API (POST
 * /pagead/conversion/app/1.0?link_id=..&rdid=..&app_event_type=first_open&..), for this machine only
 * (binds 127.0.0.1). The answer is derived from the request: the first first_open of a device (rdid)
 * is attributed to a campaign named after its link_id (ids computed from the link_id), a repeated one
 * is not attributed; a request without link_id, rdid or a numeric timestamp gets 400 with "errors".
 * GET /requests answers {"count":N}, the number of conversion requests received.
 * Run: java stubs/servers/AttributionServer.java [port]   (default 8090), then start the app with
 * -Dph.attribution_base_url=http://127.0.0.1:PORT/ and -Dph.PH_CAMPAIGN_ATTRIBUTION_LINK=<any id>.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AttributionServer {
    static final String CONVERSION_PATH = "/pagead/conversion/app/1.0";

    private final HttpServer server;
    private final AtomicInteger requestCount = new AtomicInteger();
    private final Set<String> attributedDevices = ConcurrentHashMap.newKeySet();

    public AttributionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CONVERSION_PATH, this::conversion);
        // The public-address lookup AttributionManager makes first (ph.public_ip_url): the caller's address.
        server.createContext("/ip", ex -> send(ex, 200, ex.getRemoteAddress().getAddress().getHostAddress()));
        server.createContext("/requests", ex -> send(ex, 200, "{\"count\":" + requestCount.get() + "}"));
    }

    public static void main(String[] args) throws IOException {
        AttributionServer s = new AttributionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("attribution stand-in on " + s.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** With the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int requestCount() {
        return requestCount.get();
    }

    private void conversion(HttpExchange ex) throws IOException {
        if (!CONVERSION_PATH.equals(ex.getRequestURI().getPath())) {
            send(ex, 404, errors("not found"));
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, errors("use POST"));
            return;
        }
        // No developer token is checked, unlike the real conversion API, which rejects requests
        // without a valid one; only link_id, rdid, timestamp and app_event_type shape the answer
        // here.
        requestCount.incrementAndGet();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String linkId = q.getOrDefault("link_id", "");
        String rdid = q.getOrDefault("rdid", "");
        String timestamp = q.getOrDefault("timestamp", "");
        String eventType = q.getOrDefault("app_event_type", "");
        System.out.println("conversion: " + q + " user-agent=" + ex.getRequestHeaders().getFirst("User-Agent"));
        if (linkId.isEmpty()) {
            send(ex, 400, errors("missing link_id"));
        } else if (rdid.isEmpty()) {
            send(ex, 400, errors("missing rdid"));
        } else if (!timestamp.matches("\\d+(\\.\\d+)?")) {
            send(ex, 400, errors("invalid timestamp"));
        } else if (!"first_open".equals(eventType) || !attributedDevices.add(rdid)) {
            send(ex, 200, "{\"ad_events\":[],\"errors\":[],\"attributed\":false}");
        } else {
            send(ex, 200, attributed(linkId, rdid, timestamp));
        }
    }

    static String attributed(String linkId, String rdid, String timestamp) {
        // Ids are hashed from link_id instead of naming a real campaign, so one link_id always
        // yields the same ids, and floorMod keeps campaignId between 10,000,000 and 99,999,999.
        long campaignId = 10_000_000L + Math.floorMod(linkId.hashCode(), 90_000_000);
        long adGroupId = campaignId * 10 + 1;
        long customerId = 1_000_000_000L + Math.floorMod(linkId.hashCode() * 31L, 1_000_000_000L);
        String adEventId = Integer.toHexString((rdid + timestamp).hashCode());
        return "{\"ad_events\":[{"
                + "\"ad_event_id\":\"" + adEventId + "\","
                + "\"conversion_metric\":\"conversion\","
                + "\"interaction_type\":\"engagement\","
                + "\"campaign_type\":\"ACI\","
                + "\"campaign_id\":" + campaignId + ","
                + "\"campaign_name\":\"Campaign " + json(linkId) + "\","
                + "\"ad_type\":\"ClickToDownload\","
                + "\"external_customer_id\":" + customerId + ","
                + "\"location\":0,"
                + "\"network_type\":\"Search\","
                + "\"network_subtype\":\"GoogleSearch\","
                + "\"ad_group_id\":" + adGroupId + ","
                + "\"timestamp\":" + timestamp
                + "}],\"errors\":[],\"attributed\":true}";
    }

    private static String errors(String message) {
        return "{\"ad_events\":[],\"errors\":[\"" + json(message) + "\"],\"attributed\":false}";
    }

    private static String json(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
