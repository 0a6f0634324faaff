package com.welnovel.measure.distance.fieldsareameasure.weather.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;
import com.welnovel.measure.distance.fieldsareameasure.weather.Find_weather;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the weather server, in the manner of an AsyncTask: execute may be called from any
 * thread; onPreExecute runs on the main thread, the request and parseResponse on a worker thread,
 * then onPostExecute on the main thread. A subclass names the API call and reads the reply; it
 * calls handleTaskOutput from onPostExecute, which ends in updateUi(true) or, after a message,
 * updateUi(false).
 *
 * The server is set by the system property "weather.base_url" (default the OpenWeatherMap 2.5
 * API); the API key comes from the remote configuration.
 */
public abstract class GenericRequestTask {
    private static final String TAG = "GenericRequestTask";
    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "weather-request");
        thread.setDaemon(true);
        return thread;
    });

    protected final Context context;
    protected final Find_weather activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Requests of this task in flight: onPreExecute adds one, onPostExecute takes it away. */
    protected int loading = 0;

    public GenericRequestTask(Context context, Find_weather activity) {
        this.context = context;
        this.activity = activity;
    }

    /** The path segment of the call, e.g. "weather". */
    protected abstract String getAPICallName();

    /** Reads a reply body of status 200; runs on the worker thread. */
    protected abstract ParseResult parseResponse(String response);

    /** Called on the main thread with true when the reply was read, false on any failure. */
    protected abstract void updateUi(Boolean success);

    /** params: "coords", latitude, longitude. */
    public final void execute(final String... params) {
        mainHandler.post(() -> {
            onPreExecute();
            EXECUTOR.execute(() -> {
                TaskOutput output = doInBackground(params);
                mainHandler.post(() -> onPostExecute(output));
            });
        });
    }

    protected void onPreExecute() {
        loading++;
    }

    protected void onPostExecute(TaskOutput output) {
        loading--;
    }

    private TaskOutput doInBackground(String... params) {
        TaskOutput output = new TaskOutput();
        HttpURLConnection connection = null;
        try {
            URL url = provideURL(params);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String body = read(connection.getInputStream());
                output.taskResult = TaskOutput.TaskResult.SUCCESS;
                try {
                    output.parseResult = parseResponse(body);
                } catch (RuntimeException e) {
                    // A value of the wrong form (e.g. a weather id that is not a number).
                    Log.e(TAG, "Reply could not be read", e);
                    output.parseResult = ParseResult.JSON_EXCEPTION;
                }
            } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                output.taskResult = TaskOutput.TaskResult.SUCCESS;
                output.parseResult = ParseResult.CITY_NOT_FOUND;
            } else {
                Log.e(TAG, "Server answered " + code);
                output.taskResult = TaskOutput.TaskResult.HTTP_ERROR;
            }
        } catch (IOException e) {
            Log.e(TAG, "No answer from the server", e);
            output.taskResult = TaskOutput.TaskResult.IO_EXCEPTION;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return output;
    }

    private URL provideURL(String[] params) throws IOException {
        if (params.length < 3 || !"coords".equals(params[0])) {
            throw new IllegalArgumentException("Expected \"coords\", latitude, longitude");
        }
        String baseUrl = System.getProperty("weather.base_url", "https://api.openweathermap.org/data/2.5");
        return new URL(baseUrl + "/" + getAPICallName()
                + "?lat=" + URLEncoder.encode(params[1], "UTF-8")
                + "&lon=" + URLEncoder.encode(params[2], "UTF-8")
                + "&appid=" + URLEncoder.encode(PhUtils.getOpenWeatherConfiguration(), "UTF-8"));
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Ends in updateUi(true) for a read reply; otherwise tells the user why and calls updateUi(false). */
    protected void handleTaskOutput(TaskOutput output) {
        if (output.taskResult == TaskOutput.TaskResult.SUCCESS && output.parseResult == ParseResult.OK) {
            updateUi(true);
            return;
        }
        int message;
        if (output.taskResult == TaskOutput.TaskResult.SUCCESS) {
            message = output.parseResult == ParseResult.CITY_NOT_FOUND
                    ? R_2.string.msg_city_not_found : R_2.string.msg_err_parsing_json;
        } else if (output.taskResult == TaskOutput.TaskResult.IO_EXCEPTION) {
            message = R_2.string.internet_connection_unstable;
        } else {
            message = R_2.string.error;
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        updateUi(false);
    }
}
