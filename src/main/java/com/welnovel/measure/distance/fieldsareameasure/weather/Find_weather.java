/*
 * Shows the current weather for a point picked on a Google map. When the map is ready, the
 * activity checks location settings and starts fused location updates; the first fix centres the
 * camera and updates then stop. Each time the camera stops moving, its target is reverse-geocoded
 * into the location text field, and entering an address with the Done action geocodes it and moves
 * the camera. A pin click drops a marker at the camera target and runs LocationChangedAsync, which
 * starts TodayWeatherTask; that task fills the shared todayWeather through parseTodayJson and then
 * opens the marker's info window, which MyInfoWindowAdapter renders through updateTodayWeatherUI.
 */
package com.welnovel.measure.distance.fieldsareameasure.weather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.welnovel.measure.distance.fieldsareameasure.BaseActivity;
import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.welnovel.measure.distance.fieldsareameasure.models.Weather;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;
import com.welnovel.measure.distance.fieldsareameasure.weather.tasks.GenericRequestTask;
import com.welnovel.measure.distance.fieldsareameasure.weather.tasks.ParseResult;
import com.welnovel.measure.distance.fieldsareameasure.weather.tasks.TaskOutput;
import com.welnovel.measure.distance.fieldsareameasure.weather.tasks.UnitConvertor;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class Find_weather extends BaseActivity implements OnMapReadyCallback {

    /**
     * Request code handed to startResolutionForResult in startLocationUpdates and matched again in
     * onActivityResult, so both places must use this constant.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Static, so the last fix outlives this activity instance; written by the location callback
     * and read by updateCurrentLocation.
     */
    public static Location mCurrentLocation;
    /**
     * Keys are the raw speedUnit preference values and values are string ids; filled by
     * initMappings and read by localize. The capacity of 3 is only a starting size, and the map
     * grows to hold the four speed entries.
     */
    private static Map<String, Integer> speedUnits = new HashMap<String, Integer>(3);
    private static Map<String, Integer> pressUnits = new HashMap<String, Integer>(3);
    RelativeLayout mainLayout;
    TextView temperatureText, descriptionText, windText, pressureText, humidityText, sunriseText, sunsetText, iconText,
                locationText;
    LocationCallback locationCallback;
    LocationRequest locationRequest;
    Marker weatherMarker;
    LatLng cameraTarget;
    /**
     * coordinatesText holds the last own-location fix as "lat,lon", written by
     * updateCurrentLocation; the other three hold formatted temperatures set in
     * updateTodayWeatherUI.
     */
    String temperatureString,minTemperatureString,maxTemperatureString,coordinatesText;
    boolean isResumed,hasPendingRequest= false;
    FusedLocationProviderClient fusedLocationClient;
    boolean wantsLocationUpdates = true;
    /**
     * One instance is reused for every request: parseTodayJson overwrites its fields and
     * updateTodayWeatherUI reads them. A field the next response does not set (for example sunrise
     * when "sys" is absent) keeps its earlier value.
     */
    public Weather todayWeather = new Weather();
   
    /**
     * Null until onMapReady runs, so findWeather, getLocationInfo, updateCurrentLocation and the
     * geocoding result handler all need the map to be ready.
     */
    private GoogleMap mMap;

    /**
     * Runs on every onCreate; put replaces an existing key, so repeated calls leave the same
     * entries. A speed unit of "bft" has no entry here, so localize returns it unchanged.
     */
    public static void initMappings() {
        speedUnits.put("m/s", R_2.string.speed_unit_mps);
        speedUnits.put("kph", R_2.string.speed_unit_kph);
        speedUnits.put("mph", R_2.string.speed_unit_mph);
        speedUnits.put("kn", R_2.string.speed_unit_kn);
        pressUnits.put("hPa", R_2.string.pressure_unit_hpa);
        pressUnits.put("kPa", R_2.string.pressure_unit_kpa);
        pressUnits.put("mm Hg", R_2.string.pressure_unit_mmhg);
    }

    /**
     * Instance shortcut that passes this activity as the Context for the static localize.
     */
    private String localize(SharedPreferences prefs, String key, String defaultValue) {
       return localize(prefs,this,key,defaultValue);
    }

    
    /**
     * Groups condition codes by hundreds. Code 800 alone chooses by device hour: 7 through 19
     * gives sunny and 6 or 21 gives clear night. Other codes use the hundreds digit, so 801 gives
     * 8 (cloudy), 502 gives 5 (rainy) and 211 gives 2 (thunder). A hundreds digit not listed, such
     * as 1 or 4, leaves the empty string. The strings are shown with the weather.ttf typeface in
     * updateTodayWeatherUI.
     */
    private String setWeatherIcon(int actualId, int hourOfDay) {
        String icon = "";
        int id = actualId / 100;
        if (actualId == 800) {
            if (hourOfDay >= 7 && hourOfDay < 20) {
                icon = this.getString(R_2.string.weather_sunny);
            } else {
                icon = this.getString(R_2.string.weather_clear_night);
            }
        } else {
            switch (id) {
                case 2:
                    icon = this.getString(R_2.string.weather_thunder);
                    break;
                case 3:
                    icon = this.getString(R_2.string.weather_drizzle);
                    break;
                case 7:
                    icon = this.getString(R_2.string.weather_foggy);
                    break;
                case 8:
                    icon = this.getString(R_2.string.weather_cloudy);
                    break;
                case 6:
                    icon = this.getString(R_2.string.weather_snowy);
                    break;
                case 5:
                    icon = this.getString(R_2.string.weather_rainy);
                    break;
            }
        }
        return icon;
    }

   
    /**
     * Does nothing until startLocationUpdates has created the client. It removes whichever
     * callback is stored at the moment of the call.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.i("", "Location update stopped!");
                        }
                    });
        }
    }

    /**
     * Does nothing until some fix exists. With a fix, it centres the camera at zoom 10, records
     * the coordinates and stops updates, so only the first fix of each start moves the camera. It
     * is also called from the settings-failure path, where it reuses any fix left over in the
     * static field.
     */
    private void updateCurrentLocation() {
        if (Find_weather.mCurrentLocation != null) {

            double currentLatitude = Find_weather.mCurrentLocation.getLatitude();
            double currentLongitude = Find_weather.mCurrentLocation.getLongitude();
            LatLng coordinates = new LatLng(currentLatitude, currentLongitude);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
            coordinatesText = currentLatitude + "," + currentLongitude;
            stopLocationUpdates();
        }
    }

    /**
     * Forward geocoding runs off the main thread and the camera moves on the main thread. Moving
     * the camera later fires onCameraIdle, which replaces the typed text with the reverse-geocoded
     * address of the new target.
     */
    @SuppressLint("StaticFieldLeak")
    public void Convert_address_to_latlon(String strAddress) {
        Geocoder coder = new Geocoder(this);

        new AsyncTask<String, Void, LatLng>() {

            @Override
            protected LatLng doInBackground(String... params) {
                try {
                    // Asks for up to 5 matches but keeps only the first. No match, a null list or
                    // any exception all end in null.
                    List<Address> address = coder.getFromLocationName(strAddress, 5);
                    if (address != null && address.size() > 0) {
                        Address location = address.get(0);
                        return new LatLng(location.getLatitude(), location.getLongitude());
                    }
                } catch (Exception e) {
                }

                return null;
            }

            @Override
            @SuppressLint("StaticFieldLeak")
            protected void onPostExecute(LatLng result) {
                // A null result shows the place_not_found toast and leaves the camera where it
                // was.
                if (result == null) {
                    Toast.makeText(Find_weather.this,R_2.string.place_not_found,Toast.LENGTH_SHORT).show();
                } else {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(result, 10f));
                }
            }
        }.execute(strAddress);
    }

   
    /**
     * Builds a new callback on each call. startLocationUpdates calls it every time it runs, so
     * stopLocationUpdates can only remove the most recently registered callback.
     */
    public void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // The last location in the batch is the newest one, and it replaces the static fix
                // before the camera is moved.
                Find_weather.mCurrentLocation = locationResult.getLastLocation();
                updateCurrentLocation();
            }
        };
    }

    public void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Intervals are in milliseconds: 180000 is 3 minutes between requested fixes, and 90000
        // sets 90 seconds as the fastest rate accepted.
        locationRequest.setInterval(180000);
        locationRequest.setFastestInterval(90000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Makes the pb view visible. It is hidden again either by updateTodayWeatherUI when the info
     * window renders or by loading_error when the request fails. Only one weather marker is kept:
     * the old one is removed before the new one is added at the camera target.
     */
    public void findWeather(){
        findViewById(R_2.id.pb).setVisibility(View.VISIBLE);
        cameraTarget = mMap.getCameraPosition().target;
        PhUtils.sendAnalyticsEvent("weather_location_searched");

        if (weatherMarker != null) {
            weatherMarker.remove();
        }

        weatherMarker = mMap.addMarker(new MarkerOptions().position(cameraTarget));
        // The provider string only fills the constructor; the Location object exists to carry the
        // camera target's latitude and longitude into LocationChangedAsync.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(cameraTarget.latitude);
        location.setLongitude(cameraTarget.longitude);
        new LocationChangedAsync().execute(location);

    }

    /**
     * Reverse-geocodes the camera target into the first address line. Any failure, including an
     * empty result list where get(0) throws, falls back to both coordinates at two decimals; for
     * example 51.5074, -0.1278 becomes "51.51,-0.13". String.format uses the default locale, so
     * the decimal separator can be a comma.
     */
    public void getLocationInfo() {
        // Taken on the main thread before the background work starts, because the map's camera
        // must be read on the main thread.
        final LatLng target = mMap.getCameraPosition().target;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        new AsyncTask<LatLng, Void, String>() {
            @Override
            protected String doInBackground(LatLng... params) {
                try {
                    return geocoder.getFromLocation(params[0].latitude, params[0].longitude, 1)
                            .get(0).getAddressLine(0);
                } catch (Exception e) {
                    Log.e("weather error", e.getMessage());
                    return String.format("%.2f", target.latitude) + "," + String.format("%.2f", target.longitude);
                }
            }

            @Override
            @SuppressLint("StaticFieldLeak")
            protected void onPostExecute(String result) {
                locationText.setText(result);
            }
        }.execute(target);
    }

    /**
     * Returns the amount of rain during the last 3 hours or, failing that, the last hour.
     *
     * @param rainObject JSON-Object
     * @return Rain volume as text, "0" if none is given
     */
    public String getRainString(JSONObject rainObject) {
        // Example: {"3h":"2.5"} gives "2.5", {"1h":"0.4"} gives "0.4" through the "fail" sentinel,
        // and an empty object gives "0".
        String rain = "0";
        if (rainObject != null) {
            rain = rainObject.optString("3h", "fail");
            if ("fail".equals(rain)) {
                rain = rainObject.optString("1h", "0");
            }
        }
        return rain;
    }

    /**
     * Returns the empty string when wind speed is zero, when windDirectionFormat is unset or has
     * any value other than "arrow" or "abbr", or when anything throws, such as a wind value that
     * is not a number. The caller prefixes a space either way.
     */
    public String getWindDirectionString(SharedPreferences prefs, Context context, Weather data) {
        String wDirectionStr = "";
        try {
            if ((Double.parseDouble(data.getWind()) != 0)) {
                String dirFormat = prefs.getString("windDirectionFormat", null);
                if ("arrow".equals(dirFormat)) {
                    // 8 directions are enough here
                    wDirectionStr = data.getWindDirection(8).getArrow(context);
                } else if ("abbr".equals(dirFormat)) {
                    wDirectionStr = data.getWindDirection().getLocalizedString(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wDirectionStr;
    }

    /**
     * The result is true only when mobile or Wi-Fi is CONNECTED, and false on any exception.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only the mobile and Wi-Fi network types are checked, so a connection of any other
            // type counts as offline.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    /**
     * Failure counterpart of updateTodayWeatherUI: it only hides the pb view, and no message is
     * shown.
     */
    public void loading_error(){
        findViewById(R_2.id.pb).setVisibility(View.GONE);

    }

    /**
     * Receives the answer to the location-settings dialog launched in startLocationUpdates. On OK
     * the whole settings check and update request run again, on cancel a toast asks for GPS, and
     * any other request code is passed over.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Check for the activity result corresponding to the location settings
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        //User agreed to make required location settings changes
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(this, R_2.string.enable_gps, Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }

    /**
     * setContentView has to run before any findViewById, and initMappings has to run before
     * localize can translate unit names. Map setup continues asynchronously in onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R_2.layout.activity_find_weather);
        setTitle("Weather");
        mainLayout = findViewById(R_2.id.main_layout);

        locationText = findViewById(R_2.id.location);

        initMappings();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R_2.id.map);
        mapFragment.getMapAsync(this);

        // Only the Done action triggers geocoding. Returning false leaves the action unconsumed,
        // so the text view's default Done handling still runs.
        locationText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Convert_address_to_latlon(locationText.getText().toString());
                }
                return false;
            }
        });
    }

   /**
    * Stops location updates when the activity is destroyed and marks it as no longer resumed.
    */
   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isResumed = false;
        stopLocationUpdates();
    }

    /**
     * Start of the location flow: the settings check and updates begin only once a map object
     * exists for updateCurrentLocation to move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        startLocationUpdates();
        PhUtils.sendAnalyticsEvent("weather_opened");


        // Fires after every camera move, including the programmatic ones, so the location field
        // always follows the camera target.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onCameraIdle() {
                getLocationInfo();
            }
        });
        // One adapter is created per map, so its inflated view is reused for every info window.
        mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
        // The my-location layer is turned on only when fine or coarse location permission is
        // already granted; no permission is requested here.
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Any menu item, including the toolbar's up button, closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Fills todayWeather from a current-weather JSON reply and returns CITY_NOT_FOUND when "cod"
     * is "404". Every required key is read with a get method, so a missing "coord", "main",
     * "weather" or "wind" throws and returns JSON_EXCEPTION. Fields set before the throw stay in
     * todayWeather. "sys", "rain" and "snow" are optional.
     */
    public ParseResult parseTodayJson(String result) {
        ParseResult parseResult = ParseResult.OK;
        try {
            JSONObject reader = new JSONObject(result);
            final String code = reader.optString("cod");
            if ("404".equals(code)) {
                return ParseResult.CITY_NOT_FOUND;
            }
            JSONObject jsonObject;
            jsonObject = reader.optJSONObject("sys");
            if (jsonObject != null) {
                todayWeather.setSunrise(jsonObject.getString("sunrise"));
                todayWeather.setSunset(jsonObject.getString("sunset"));
            }
            jsonObject = reader.getJSONObject("coord");
            if (jsonObject != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Stores the reply's coordinates as floats in the default shared preferences.
                sharedPreferences.edit().putFloat("latitude", (float) jsonObject.getDouble("lat"))
                        .putFloat("longitude", (float) jsonObject.getDouble("lon")).apply();
            }
            jsonObject = reader.getJSONObject("main");
            todayWeather.setTemperature(jsonObject.getString("temp"));
            todayWeather.setTemp_max(jsonObject.getString("temp_max"));
            todayWeather.setTemp_min(jsonObject.getString("temp_min"));

            JSONObject weatherObj = reader.getJSONArray("weather").getJSONObject(0);
            todayWeather.setDescription(weatherObj.getString("description"));

            JSONObject windObj = reader.getJSONObject("wind");
            todayWeather.setWind(windObj.getString("speed"));
            // A missing "deg" stores null as the direction degree.
            if (windObj.has("deg")) {
                todayWeather.setWindDirectionDegree(windObj.getDouble("deg"));
            } else {
                Log.e("parseTodayJson", "No wind direction available");
                todayWeather.setWindDirectionDegree(null);
            }
            // jsonObject still holds "main" here because wind was read into a separate variable;
            // reassigning jsonObject before these two reads would take pressure and humidity from
            // the wrong object.
            todayWeather.setPressure(jsonObject.getString("pressure"));
            todayWeather.setHumidity(jsonObject.getString("humidity"));

            JSONObject rainObj = reader.optJSONObject("rain");
            String rain;
            if (rainObj != null) {
                rain = getRainString(rainObj);
            } else {
                // Snow volume is stored in the same rain field when there is no rain object, and
                // "0" is used when neither object exists.
                jsonObject = reader.optJSONObject("snow");
                if (jsonObject != null) {
                    rain = getRainString(jsonObject);
                } else {
                    rain = "0";
                }
            }
            todayWeather.setRain(rain);
            String idString = reader.getJSONArray("weather").getJSONObject(0).getString("id");
            todayWeather.setId(idString);
            Calendar now = Calendar.getInstance();
            // Uses the device's current hour for the day or night choice.
            String icon = setWeatherIcon(Integer.parseInt(idString), now.get(Calendar.HOUR_OF_DAY));
            todayWeather.setIcon(icon);
        } catch (JSONException e) {
            parseResult = ParseResult.JSON_EXCEPTION;
            Log.e("JSONException Data", result);
            e.printStackTrace();
        }
        return parseResult;
    }

    /**
     * Fills the location field first only when it is empty, then always starts a weather lookup
     * for the camera target.
     */
    public void pinClicked(View view) {
        if(locationText.getText().toString().length() == 0){
            getLocationInfo();
        }
        findWeather();
    }

    /**
     * Supplies the whole info window from getInfoWindow, so getInfoContents returning null is
     * never used. The window is drawn each time showInfoWindow is called, so every success redraws
     * it from the latest todayWeather.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

        private final View myContentsView;

        MyInfoWindowAdapter() {
            myContentsView = getLayoutInflater().inflate(R_2.layout.dialog_weather_output, null);
        }
       
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // A failure while filling the view is only logged, and the view is returned with
            // whatever values it already held.
            try{
                updateTodayWeatherUI(myContentsView);
            }catch (Exception e){
                Log.e("Error update UI", e.getMessage());
            }
            return myContentsView;
        }

        @Override
        public void onInfoWindowClick(Marker marker) {

  }
    }

    /**
     * Fills the passed view (the adapter's window) from todayWeather, caches its text views into
     * the activity fields and hides the pb view. Temperatures go through UnitConvertor and are
     * rounded when temperatureInteger is true, for example 21.6 becomes 22.0, which prints as
     * "22".
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void updateTodayWeatherUI(@NotNull View view) {
        findViewById(R_2.id.pb).setVisibility(View.GONE);

         temperatureText = view.findViewById(R_2.id.todayTemperature);
         descriptionText = view.findViewById(R_2.id.todayDescription);
         windText = view.findViewById(R_2.id.todayWind);
         pressureText = view.findViewById(R_2.id.todayPressure);
         humidityText = view.findViewById(R_2.id.todayHumidity);
         sunriseText = view.findViewById(R_2.id.todaySunrise);
         sunsetText = view.findViewById(R_2.id.todaySunset);
         iconText = view.findViewById(R_2.id.todayIcon);
        Typeface weatherFont = Typeface
                .createFromAsset(getBaseContext().getAssets(), "fonts/weather.ttf");
        iconText.setTypeface(weatherFont);
        DateFormat timeFormat = android.text.format.DateFormat
                .getTimeFormat(getApplicationContext());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Float.parseFloat throws when a temperature was never set, and the adapter catches that.
        float temp = UnitConvertor.convertTemperature(Float.parseFloat(todayWeather.getTemperature()));
        float temp_min = UnitConvertor.convertTemperature(Float.parseFloat(todayWeather.getTemp_min()));
        float temp_max = UnitConvertor.convertTemperature(Float.parseFloat(todayWeather.getTemp_max()));
        if (sp.getBoolean("temperatureInteger", false)) {
            temp = Math.round(temp);
            temp_min = Math.round(temp_min);
            temp_max = Math.round(temp_max);
        }
        double windSpeed = 0;
        String rain = UnitConvertor.getRainString(Double.parseDouble(todayWeather.getRain()), sp);
        try {
            // A wind speed that does not parse leaves windSpeed at 0.
            windSpeed = Double.parseDouble(todayWeather.getWind());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double wi = UnitConvertor.convertWind(windSpeed, sp);
        double press = UnitConvertor
                .convertPressure((float) Double.parseDouble((todayWeather.getPressure())), sp);
        // The "0.#" pattern keeps at most one decimal: 21.64 prints "21.6" and 22.0 prints "22".
        temperatureText.setText(new DecimalFormat("0.#").format(temp) + " °C");
        temperatureString = new DecimalFormat("0.#").format(temp) + " °C";
         minTemperatureString = new DecimalFormat("0.#").format(temp_min) + " °C";
         maxTemperatureString = new DecimalFormat("0.#").format(temp_max) + " °C";
        // Capitalises the first letter of the description and appends the rain text directly after
        // it.
        descriptionText.setText(todayWeather.getDescription().substring(0, 1).toUpperCase()
                + todayWeather.getDescription().substring(1) + rain);
        
        // With the "bft" unit the converted speed is truncated to an int to look up a Beaufort
        // name. Otherwise the "#.0" pattern prints one decimal, so 3 becomes "3.0" and 0.5 becomes
        // ".5".
        if (sp.getString("speedUnit", "m/s").equals("bft")) {
            windText.setText(
                    UnitConvertor.getBeaufortName((int) wi) + (todayWeather.isWindDirectionAvailable() ? (" " + getWindDirectionString(sp, this, todayWeather)) : ""));
        } else {
            windText.setText(new DecimalFormat("#.0").format(wi) + " " + localize(sp, "speedUnit", "m/s") +
                    (todayWeather.isWindDirectionAvailable() ? (" " + getWindDirectionString(sp, this, todayWeather)) : ""));
        }
        // The pressure unit label comes from localize, which falls back to the raw preference
        // value for units not in pressUnits.
        pressureText.setText(new DecimalFormat("#.0").format(press) + " " + localize(sp, "pressureUnit", "hPa"));
        
        humidityText.setText(todayWeather.getHumidity() + " %");
        sunriseText.setText(timeFormat.format(todayWeather.getSunrise()));
        sunsetText.setText(timeFormat.format(todayWeather.getSunset()));
        iconText.setText(todayWeather.getIcon());
    }

    /**
     * Creates a fresh client, request and callback on each call, then checks location settings
     * before requesting updates. Both listeners are bound to this activity. On failure with
     * RESOLUTION_REQUIRED, the system dialog is shown and its answer returns through
     * onActivityResult; every failure path then calls updateCurrentLocation to use any earlier
     * fix.
     */
    public void startLocationUpdates() {
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        createLocationRequest();
        createLocationCallback();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsClient.checkLocationSettings(builder.build())
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // All location settings are satisfied. Here we can start location updates
                        Log.i("", "All location settings are satisfied, location update started!.");
                        // Callbacks run on the calling thread's looper; both callers (onMapReady
                        // and onActivityResult) run on the main thread.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback,
                                Looper.myLooper());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The cast expects the settings task to fail with an ApiException so that
                        // its status code can be read.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:
                                Log.i("",
                                        "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(Find_weather.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    // Ignore the error.
                                }
                                break;
                        }
                        updateCurrentLocation();
                    }
                });
    }

    /**
     * Static so that code without this activity can use it, but it relies on initMappings having
     * filled the maps. Only speedUnit and pressureUnit values are translated: "kPa" maps to its
     * string id, while "bft", any other key or an unknown value comes back as the raw preference
     * value.
     */
    public static String localize(SharedPreferences prefs,Context context, String key, String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        if ("speedUnit".equals(key)) {
            if (speedUnits.containsKey(value)) {
                return context.getString(speedUnits.get(value));
            }
        } else if ("pressureUnit".equals(key)) {
            if (pressUnits.containsKey(value)) {
                return context.getString(pressUnits.get(value));
            }
        }
        return value;
    }

    /**
     * Weather request for this activity, started by LocationChangedAsync with coordinates.
     */
    public class TodayWeatherTask extends GenericRequestTask {

        TodayWeatherTask(Context context, Find_weather activity) {
            super(context, activity);
        }

        @Override
        protected String getAPICallName() {
            return "weather";
        }

        /**
         * Returns CITY_NOT_FOUND on "404", JSON_EXCEPTION when the reply is not JSON or has no
         * "name", and OK otherwise; the city name is read only to enforce that check.
         */
        @Override
        protected ParseResult parseResponse(String result) {
            Log.i("RESULT", result);
            try {
                JSONObject reader = new JSONObject(result);
                final String code = reader.optString("cod");
                if ("404".equals(code)) {
                    Log.e("Geolocation", "No city found");
                    return ParseResult.CITY_NOT_FOUND;
                }
                String city = reader.getString("name");

                // The parse result is not passed on; the task reports OK once the JSON is readable
                parseTodayJson(result);

            } catch (JSONException e) {
                Log.e("JSONException Data", result);
                e.printStackTrace();
                return ParseResult.JSON_EXCEPTION;
            }
            return ParseResult.OK;
        }

        @Override
        protected void updateUi(final Boolean success) {
            Log.e("update UI","called");
            if(success) {
                // weatherMarker was set in findWeather before this task started, so it refers to
                // the pin the user just placed.
                weatherMarker.showInfoWindow();
            }else{
                loading_error(); }
        }

        @Override
        protected void onPreExecute() {
            loading = 0;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(TaskOutput taskOutput) {
            super.onPostExecute(taskOutput);
             handleTaskOutput(taskOutput);
        }
    }
 
    /**
     * Starts TodayWeatherTask with "coords" followed by latitude and longitude as decimal strings,
     * in that order. Any exception while starting the task is ignored, and the String result is
     * always null.
     */
    public class LocationChangedAsync extends AsyncTask<Location, Integer, String> {
        String tag = getClass().getSimpleName();


        @Override
        protected String doInBackground(Location... locations) {

            try {
                new TodayWeatherTask(Find_weather.this, Find_weather.this).execute("coords",  Double.toString(locations[0].getLatitude()), Double.toString(locations[0].getLongitude()));

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
