/*
 * Runs one HTTP GET for settings and parses the response body as a JSON object. The controller
 * comes from target, which must be a Dispatcher whose state is a SettingsController; that
 * controller's url is the request address. A non-2xx status, or an exception thrown inside the
 * try, is logged and gives null, so a successful call yields a JSONObject.
 */
package settings;

import android.util.Log;

import app.bridge.Dispatcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class SettingsCall implements Callable {
    // Kind 0 fetches the settings of the controller in target's state.
    public final int kind;
    /**
     * Cast to a Dispatcher in call(), and its state field is read as the SettingsController.
     */
    public final Object target;

    public SettingsCall(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The settings JSON, or null for a non-2xx answer or any failure.
    @Override
    public Object call() {
        // This cast runs before the try, so a target of the wrong type throws out of call()
        // instead of returning null.
        SettingsController controller = (SettingsController) ((Dispatcher) this.target).state;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(controller.url).openConnection();
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 = 2 passes, while 304 / 100 = 3
            // and 404 / 100 = 4 are rejected.
            if (code / 100 != 2) {
                Log.e("FirebaseCrashlytics", "Settings request failed; code: " + code);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Loops until read reports end of stream with -1, copying only the n bytes filled
                // in each pass.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // A body that is not a JSON object makes the constructor throw, and the catch below
            // turns that into null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            return null;
        } finally {
            // connection stays null only if the URL or openConnection threw; in every other case
            // the connection is disconnected on the way out.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
