/*
 * Holds what a settings fetch needs: the url that SettingsCall requests, the context, the parser,
 * the install id provider, and the cache file wrapped in a ValueHolder. currentSettings starts
 * empty, and pendingResult starts with a fresh TaskSource. Both are AtomicReferences, so other
 * code can swap them atomically.
 */
package settings;

import android.content.Context;
import android.util.Log;

import storage.ValueHolder;

import tasks.TaskSource;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class SettingsController {
    public final Object parser;
    // A ValueHolder whose value is the cache File.
    public final Object cache;
    public final Object idProvider;
    public final Object context;
    public final Object currentSettings = new AtomicReference();
    public final Object pendingResult = new AtomicReference(new TaskSource());
    public final String url;

    public SettingsController(Context context, String url, Object parser, File cacheFile, InstallIdProvider idProvider) {
        this.context = context;
        this.url = url;
        this.parser = parser;
        this.cache = new ValueHolder(cacheFile);
        this.idProvider = idProvider;
    }

    /**
     * Level 3 is Log.DEBUG, so the JSON is turned into a string only when debug logging is on for
     * the tag.
     */
    public static void logSettings(JSONObject settings, String message) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message + settings.toString());
        }
    }
}
