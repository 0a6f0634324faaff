/*
 * Tests the weather screen against an HTTP server on the host. servers.WeatherServer is started
 * before each test, and the app is pointed at it and given a key through system properties that
 * are cleared afterwards. HostGeocoder replaces the geocoder and knows only Paris, so typed names
 * and fixes resolve without delay. Tests drive the screen with the driver, wait with until, and
 * check fields, toasts and stored preferences; one test checks UnitConvertor on its own.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welnovel.measure.distance.fieldsareameasure.weather.Find_weather;
import com.welnovel.measure.distance.fieldsareameasure.weather.tasks.UnitConvertor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.HostGeocoder.class)
public class WeatherTest {
    /**
     * The host's geocoder, knowing one place. Robolectric's own shadow answers the synchronous
     * name lookup on SDK 35 only after a 15 s timeout, and only per Geocoder instance.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Matches the coordinates that getFromLocation recognises, so a name looked up and a fix
         * at that place both resolve to the same address.
         */
        static Address paris() {
            Address a = new Address(java.util.Locale.US);
            a.setLatitude(48.8566);
            a.setLongitude(2.3522);
            a.setAddressLine(0, "Paris, France");
            return a;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            // Any other name gives an empty list, not null.
            if (name.equalsIgnoreCase("Paris")) found.add(paris());
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            List<Address> found = new ArrayList<>();
            // Matches within 0.01 degree on both axes, so 48.85, 2.35 resolves to Paris; anything
            // else finds nothing.
            if (Math.abs(lat - 48.8566) < 0.01 && Math.abs(lon - 2.3522) < 0.01) found.add(paris());
            return found;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private servers.WeatherServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server take any free port, which baseUrl then reports.
        server = new servers.WeatherServer(0);
        server.start();
        // The app under test reads these, so it sends its weather requests here with this key.
        System.setProperty("weather.base_url", server.baseUrl());
        System.setProperty("ph.key_open_weather_map", "test-key");
    }

    @After
    public void stopServer() {
        // Clearing the properties keeps one test's server and key from reaching the next test.
        server.stop();
        System.clearProperty("weather.base_url");
        System.clearProperty("ph.key_open_weather_map");
    }

    @Test
    public void hostFixAndTypedPlaceMoveTheMapAndThePinShowsTheServersWeather() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // kph and abbr set how wind is shown, and the wind assertion below depends on them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("speedUnit", "kph").putString("windDirectionFormat", "abbr").commit();
        AppDriver driver = new AppDriver();
        driver.launchToMain();
        Activity weather = driver.click("Weather");
        assertEquals(Find_weather.class, weather.getClass());
        TextView field = weather.findViewById(R.id.location);

        LocationManager host = app.getSystemService(LocationManager.class);
        // The first fix is shown as coordinates with two decimals: 45.764, 4.8357 becomes
        // "45.76,4.84".
        shadowOf(host).simulateLocation(fix(45.764, 4.8357));
        until(driver, () -> field.getText().toString().equals("45.76,4.84"));

        // Typing a name and sending Done geocodes it through HostGeocoder.
        driver.type("location", "Paris", true);
        until(driver, () -> field.getText().toString().equals("Paris, France"));
        // Updates stopped after the first fix: a later one leaves the map where the user put it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(4));
        // This fix must be ignored, so the field keeps the typed place.
        shadowOf(host).simulateLocation(fix(40.0, -3.0));
        driver.settle();
        assertEquals("Paris, France", field.getText().toString());

        // The temperature is accepted if it matches the server's answer from just before or just
        // after the app's request, so the check holds even if the server's value moves between
        // calls.
        String url = server.baseUrl() + "/weather?lat=48.8566&lon=2.3522&appid=k";
        JSONObject before = new JSONObject(get(url));
        driver.click("location_pin");
        until(driver, () -> AppDriver.find(driver.topView(), "todayTemperature") != null);
        JSONObject after = new JSONObject(get(url));

        String temperature = text(weather, R.id.todayTemperature);
        assertTrue(temperature, temperature.equals(celsius(before)) || temperature.equals(celsius(after)));
        JSONObject wind = after.getJSONObject("wind");
        // Sixteen compass points of 22.5 degrees each. For example, 350 degrees gives 15.6, which
        // rounds to 16 and wraps to 0.
        String direction = weather.getResources().getStringArray(R.array.windDirections)
                [(int) Math.round(wind.getDouble("deg") / 22.5) % 16];
        // Metres per second times 3.6 gives km/h with one decimal; for example, 5 m/s shows "18.0
        // km/h" followed by the direction.
        assertEquals(new DecimalFormat("#.0").format(wind.getDouble("speed") * 3.6) + " km/h " + direction,
                text(weather, R.id.todayWind));
        assertEquals(after.getJSONObject("main").getInt("pressure") + ".0 hPa", text(weather, R.id.todayPressure));
        assertEquals(after.getJSONObject("main").getInt("humidity") + " %", text(weather, R.id.todayHumidity));
        // The progress bar must be hidden once the answer is shown.
        assertEquals(View.GONE, weather.findViewById(R.id.pb).getVisibility());
        // The pinned place is stored as float preferences, hence the loose tolerance.
        assertEquals(48.8566, PreferenceManager.getDefaultSharedPreferences(app).getFloat("latitude", 0), 1e-3);
        assertEquals(2.3522, PreferenceManager.getDefaultSharedPreferences(app).getFloat("longitude", 0), 1e-3);
    }

    @Test
    public void unusableAnswersTellTheUserAndHideTheProgress() throws Exception {
        // A second local server gives the malformed answers: an error body sent with status 200, a
        // page that is not JSON, and a connection closed with no answer.
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/unknown", ex -> send(ex, "{\"cod\":\"404\",\"message\":\"city not found\"}"));
        local.createContext("/garbled", ex -> send(ex, "<html>busy</html>"));
        local.createContext("/mute", HttpExchange::close);
        local.start();
        String base = "http://127.0.0.1:" + local.getAddress().getPort();
        try {
            AppDriver driver = new AppDriver();
            driver.launchToMain();
            Activity weather = driver.click("Weather");
            // Each case gives a base URL, a key and the toast text expected.
            Object[][] cases = {
                    {base + "/unknown", "test-key", R.string.msg_city_not_found},
                    {base + "/garbled", "test-key", R.string.msg_err_parsing_json},
                    {server.baseUrl(), "", R.string.error}, // no key: the server answers 401
                    {base + "/mute", "test-key", R.string.internet_connection_unstable},
            };
            for (Object[] c : cases) {
                System.setProperty("weather.base_url", (String) c[0]);
                System.setProperty("ph.key_open_weather_map", (String) c[1]);
                // Clearing toasts makes until wait for this case's toast, not the previous one.
                ShadowToast.reset();
                driver.click("location_pin");
                until(driver, () -> ShadowToast.getLatestToast() != null);
                assertEquals(weather.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, weather.findViewById(R.id.pb).getVisibility());
                // No weather is shown for a failed answer.
                assertNull(AppDriver.find(driver.topView(), "todayTemperature"));
            }
        } finally {
            // Stops at once, even if an assertion failed.
            local.stop(0);
        }
    }

    @Test
    public void unitConvertorConvertsToTheChosenUnitsAndNamesBeaufortForces() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // Kelvin to Celsius: 293.15 K is 20 degrees.
        assertEquals(20f, UnitConvertor.convertTemperature(293.15f), 0.001f);
        // With no units chosen, wind and pressure come back unchanged.
        assertEquals(10.0, UnitConvertor.convertWind(10, sp), 1e-9);
        assertEquals(1013.0, UnitConvertor.convertPressure(1013f, sp), 1e-3);
        // No rain gives an empty string instead of a zero amount.
        assertEquals("", UnitConvertor.getRainString(0, sp));
        assertEquals(" (1.5 mm)", UnitConvertor.getRainString(1.5, sp));

        sp.edit().putString("speedUnit", "kph").putString("pressureUnit", "kPa").putString("lengthUnit", "in").commit();
        // 10 m/s is 36 km/h, 1013 hPa is 101.3 kPa, and 2.54 mm is 0.1 in.
        assertEquals(36.0, UnitConvertor.convertWind(10, sp), 1e-9);
        assertEquals(101.3, UnitConvertor.convertPressure(1013f, sp), 1e-3);
        assertEquals(" (0.1 in)", UnitConvertor.getRainString(2.54, sp));
        sp.edit().putString("speedUnit", "mph").putString("pressureUnit", "mm Hg").commit();
        // 10 m/s is about 22.369 mph and 1013 hPa about 759.8 mm Hg, hence the wider tolerance.
        assertEquals(22.369, UnitConvertor.convertWind(10, sp), 1e-3);
        assertEquals(759.8, UnitConvertor.convertPressure(1013f, sp), 0.05);
        sp.edit().putString("speedUnit", "kn").commit();
        // 10 m/s is about 19.438 knots.
        assertEquals(19.438, UnitConvertor.convertWind(10, sp), 1e-3);

        sp.edit().putString("speedUnit", "bft").commit();
        // The speeds sit on both sides of the force boundaries at 0.3, 5.5 and 32.7 m/s, and 60
        // shows that the force stops at 12.
        double[] speeds = {0.2, 0.3, 5.4, 5.5, 32.6, 32.7, 60};
        int[] forces = {0, 1, 3, 4, 11, 12, 12};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("" + speeds[i], forces[i], UnitConvertor.convertWind(speeds[i], sp), 0);
        }
        assertEquals("Calm", UnitConvertor.getBeaufortName(0));
        assertEquals("Moderate breeze", UnitConvertor.getBeaufortName(4));
        assertEquals("Violent storm", UnitConvertor.getBeaufortName(11));
        assertEquals("Hurricane", UnitConvertor.getBeaufortName(12));
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return l;
    }

    private static String celsius(JSONObject answer) throws Exception {
        float kelvin = Float.parseFloat(answer.getJSONObject("main").getString("temp"));
        // At most one decimal: 293.65 K gives "20.5 °C" and 293.15 K gives "20 °C".
        return new DecimalFormat("0.#").format(kelvin - 273.15f) + " °C";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void until(AppDriver driver, BooleanSupplier done) {
        // Settles up to 50 times, stopping early once the condition holds, then fails if it still
        // does not hold.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) driver.settle();
        assertTrue(done.getAsBoolean());
    }

    private static String get(String url) throws IOException {
        // Reads the whole body as UTF-8 and closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Always sends status 200 with the exact body length, so error bodies arrive as normal
        // answers.
        ex.sendResponseHeaders(200, bytes.length);
        try (var out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
