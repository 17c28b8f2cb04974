package client;

import android.content.Context;

import api.ClientSettings;

import telemetry.TelemetryOptions;

// The client of a device service API; it keeps what it is given.
public final class ApiClient {
    /**
     * A bare identity token; equality on it is ==.
     */
    public static final Object API = new Object();

    public final Context context;
    public final Object api;
    public final TelemetryOptions options;
    public final ClientSettings settings;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public ApiClient(Context context, Object api, TelemetryOptions options, ClientSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
