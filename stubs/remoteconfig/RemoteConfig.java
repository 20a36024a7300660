// A small working replacement for a remote-config client, whose server can't be had here.
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.app.shop.whats.cropdp.until.MyApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches one JSON object of name -> string value from the address in the system property
 * "remoteconfig.url" (a file path or a URL such as http://127.0.0.1:PORT/config.json), and
 * keeps the fetched and active values in the app's private preferences file "remoteconfig", so
 * they outlive the process.
 */
public class RemoteConfig {
    public static final String URL_PROPERTY = "remoteconfig.url";
    private static RemoteConfig instance;
    private static final Executor executor = Executors.newSingleThreadExecutor();
    public long minimumFetchInterval;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        minimumFetchInterval = settings.minimumFetchInterval;
    }

    private SharedPreferences prefs() {
        return MyApplication.instance.getSharedPreferences("remoteconfig", Context.MODE_PRIVATE);
    }

    /**
     * Reads the values off the main thread and completes the task on the main thread, with true,
     * or with the exception when no address is set or it can't be read or parsed.
     */
    public Task<Boolean> fetch() {
        String address = System.getProperty(URL_PROPERTY);
        long intervalMillis = minimumFetchInterval * 1000;
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                load(address, intervalMillis);
                main.post(() -> source.setResult(true));
            } catch (Exception ex) {
                main.post(() -> source.setException(ex));
            }
        });
        return source.getTask();
    }

    private void load(String address, long intervalMillis) throws Exception {
        SharedPreferences prefs = prefs();
        long last = prefs.getLong("fetchTime", -1);
        long now = System.currentTimeMillis();
        // Within the interval of the last successful fetch the stored values are kept.
        if (last >= 0 && now - last < intervalMillis) {
            return;
        }
        if (address == null || address.isEmpty()) {
            throw new IllegalStateException(URL_PROPERTY + " is not set");
        }
        String body;
        try (InputStream in = address.contains("://") ? new URL(address).openStream() : new FileInputStream(address)) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        new JSONObject(body);
        prefs.edit().putString("fetched", body).putLong("fetchTime", now).commit();
    }

    /** Makes the last fetched values the active ones. */
    public void activate() {
        SharedPreferences prefs = prefs();
        String fetched = prefs.getString("fetched", null);
        if (fetched != null) {
            prefs.edit().putString("active", fetched).apply();
        }
    }

    /** Returns the active value of key, or "" when there is none. */
    public String getString(String key) {
        try {
            return new JSONObject(prefs().getString("active", "{}")).optString(key, "");
        } catch (JSONException ex) {
            return "";
        }
    }
}
