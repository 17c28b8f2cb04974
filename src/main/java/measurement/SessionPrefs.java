package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPrefs {
    public long sessionTimeoutMillis = 30 * 60 * 1000L;
    public final Pref<Long> lastTimestamp;
    public final Pref<Long> sessionId;
    public final Pref<Boolean> sessionPending;
    public final Pref<String> referrer;
    // Kept as JSON: {"uriSources": [ids], "uriTimestamps": [timestamps]}.
    public final Pref<Bundle> uriSourcesPref;
    private final SharedPreferences prefs;

    public SessionPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        lastTimestamp = new Pref<>(prefs, "last_timestamp", 0L);
        sessionId = new Pref<>(prefs, "session_id", 0L);
        sessionPending = new Pref<>(prefs, "session_pending", false);
        referrer = new Pref<>(prefs, "referrer", null);
        uriSourcesPref = new Pref<>(prefs, "uri_sources", null);
    }

    public boolean isExpired(long now) {
        return now - lastTimestamp.get() > sessionTimeoutMillis;
    }

    public SparseArray<Long> getUriSources() {
        SparseArray<Long> sources = new SparseArray<>();
        String json = prefs.getString("uri_sources", null);
        if (json == null) {
            return sources;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONArray ids = object.getJSONArray("uriSources");
            JSONArray timestamps = object.getJSONArray("uriTimestamps");
            for (int i = 0; i < ids.length(); i++) {
                sources.put(ids.getInt(i), timestamps.getLong(i));
            }
            return sources;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // One preference of type T: Long, Boolean, String, or a Bundle stored as JSON text.
    public static final class Pref<T> {
        private final SharedPreferences prefs;
        private final String key;
        private final T fallback;

        Pref(SharedPreferences prefs, String key, T fallback) {
            this.prefs = prefs;
            this.key = key;
            this.fallback = fallback;
        }

        public T get() {
            Object value = prefs.getAll().get(key);
            return value == null ? fallback : (T) value;
        }

        public void set(T value) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                Bundle bundle = (Bundle) value;
                JSONObject object = new JSONObject();
                try {
                    for (String name : bundle.keySet()) {
                        object.put(name, JSONObject.wrap(bundle.get(name)));
                    }
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                editor.putString(key, object.toString());
            } else {
                editor.putString(key, (String) value);
            }
            editor.apply();
        }
    }
}
