/*
 * Stand-in for the OpenWeatherMap current-weather API (GET /weather?lat=..&lon=..&appid=..), for this
 * machine only (binds 127.0.0.1). It answers in the API's JSON form, computed from the request: coord
 * echoed, temperature, wind, pressure, humidity, rain and sun times derived from the coordinates and the
 * current time. Coordinates out of range -> 404 {"cod":"404"}; no appid -> 401.
 * Run: java stubs/servers/WeatherServer.java [port]   (default 8089), then start the app with
 * -Dweather.base_url=http://127.0.0.1:PORT and -Dph.key_open_weather_map=<any key>.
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
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    private final HttpServer server;

    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/weather", this::weather);
    }

    public static void main(String[] args) throws IOException {
        WeatherServer s = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.start();
        System.out.println("weather stand-in on " + s.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void weather(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // Any non-empty appid is accepted, whereas the real API answers 401 for a key it does not
        // know.
        if (q.getOrDefault("appid", "").isEmpty()) {
            send(ex, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        double lat, lon;
        try {
            lat = Double.parseDouble(q.get("lat"));
            lon = Double.parseDouble(q.get("lon"));
        } catch (RuntimeException e) {
            send(ex, 400, "{\"cod\":\"400\",\"message\":\"wrong latitude\"}");
            return;
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            send(ex, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
            return;
        }
        send(ex, 200, current(lat, lon, System.currentTimeMillis() / 1000));
    }

    /** The current weather at a place and time, in the API's JSON form (temperatures in Kelvin). */
    static String current(double lat, double lon, long now) {
        // Every value is computed from lat, lon and the clock rather than observed, and the local
        // hour is UTC shifted by lon/15; for example, lon 30 at 10:00 UTC gives (10 + 2 + 24) % 24
        // = 12.
        double hour = ((now % 86400) / 3600.0 + lon / 15 + 24) % 24;
        double tempC = 30 - Math.abs(lat) * 0.5 + 4 * Math.sin((hour - 9) / 24 * 2 * Math.PI);
        double wind = Math.round((2 + Math.abs(Math.sin(Math.toRadians(lat * 3 + lon)) * 8)) * 10) / 10.0;
        int deg = (int) Math.round(((lon * 7 + lat * 3) % 360 + 360) % 360);
        int humidity = 40 + (int) Math.round(Math.abs(Math.cos(Math.toRadians(lat + lon))) * 50);
        int pressure = 1000 + (int) Math.round(Math.abs(Math.sin(Math.toRadians(lat - lon))) * 30);
        double rain = humidity > 80 ? Math.round((humidity - 80) * 0.1 * 100) / 100.0 : 0;
        int id = rain > 0 ? 500 : humidity > 65 ? 803 : 800;
        String description = rain > 0 ? "light rain" : humidity > 65 ? "broken clouds" : "clear sky";
        boolean day = hour >= 6 && hour < 18;
        String icon = (id == 800 ? "01" : id == 803 ? "04" : "10") + (day ? "d" : "n");
        long midnight = now - now % 86400;
        // Sunrise and sunset depend on longitude only, at 06:00 and 18:00 local solar time on the
        // current UTC day, unlike the real API, whose times vary with latitude and season.
        long sunrise = midnight + (long) ((6 - lon / 15) * 3600);
        long sunset = midnight + (long) ((18 - lon / 15) * 3600);
        String rainJson = rain > 0 ? String.format(Locale.US, "\"rain\":{\"1h\":%.2f},", rain) : "";
        // country is fixed to XX, timezone to 0 and name to the coordinates, where the real API
        // gives the place's country, UTC offset and city name.
        return String.format(Locale.US, "{\"coord\":{\"lon\":%.4f,\"lat\":%.4f},"
                + "\"weather\":[{\"id\":%d,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                + "\"base\":\"stations\",\"main\":{\"temp\":%.2f,\"feels_like\":%.2f,\"temp_min\":%.2f,"
                + "\"temp_max\":%.2f,\"pressure\":%d,\"humidity\":%d},\"visibility\":10000,"
                + "\"wind\":{\"speed\":%.1f,\"deg\":%d},%s\"clouds\":{\"all\":%d},\"dt\":%d,"
                + "\"sys\":{\"country\":\"XX\",\"sunrise\":%d,\"sunset\":%d},\"timezone\":0,\"id\":%d,"
                + "\"name\":\"%.2f,%.2f\",\"cod\":200}",
                lon, lat, id, id == 800 ? "Clear" : id == 803 ? "Clouds" : "Rain", description, icon,
                tempC + 273.15, tempC + 272.15, tempC + 271.15, tempC + 275.15, pressure, humidity,
                wind, deg, rainJson, id == 800 ? 0 : 75, now, sunrise, sunset,
                Math.abs((long) (lat * 1000 + lon)), lat, lon);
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
