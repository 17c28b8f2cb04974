package engine;

import app.bridge.Dispatcher;

import calls.Result;

import channels.JsonCallCodec;
import channels.Messenger;

import messaging.MethodCallHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.Settings;

import support.MessageChannel;

/**
 * Kind 13 serves the platform channel and kind 17 the text-input channel for the Dispatcher in
 * target; kind 2 holds the key-event channel of the Messenger in target; kind 3 parses settings.
 */
public final class MultiHandler implements MethodCallHandler {
    public final int kind;
    public Object target;
    public Object channel;

    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        if (kind == 2) {
            this.channel = new MessageChannel((Messenger) target, "flutter/keyevent", JsonCallCodec.INSTANCE, null, 3);
        }
    }

    // Without expires_at the settings expire cache_duration seconds (default one hour) from now.
    public Settings parseSettings(JSONObject json) {
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        return new Settings(expiresAt);
    }

    @Override
    public void onMethodCall(Dispatcher call, Result result) {
        Dispatcher dispatcher = (Dispatcher) this.target;
        String method = (String) call.data;
        if (this.kind == 17) {
            if (method.equals("TextInput.setEditingState")) {
                try {
                    JSONObject state = (JSONObject) call.state;
                    dispatcher.state = Dispatcher.selectionState(state.getString("text"), state.getInt("selectionBase"),
                            state.getInt("selectionExtent"), state.getInt("composingBase"), state.getInt("composingExtent"));
                    result.success(null);
                } catch (JSONException e) {
                    result.error("error", e.getMessage(), null);
                }
            } else if (method.equals("TextInput.clearClient")) {
                dispatcher.state = null;
                result.success(null);
            } else {
                result.notImplemented();
            }
            return;
        }
        // As with the other platform handlers, no EngineHandler set means no reply at all.
        EngineHandler engine = (EngineHandler) dispatcher.state;
        if (engine == null) {
            return;
        }
        switch (method) {
            case "SystemChrome.setEnabledSystemUIOverlays":
                engine.setEnabledOverlays(Dispatcher.parseOverlays(dispatcher, (JSONArray) call.state));
                break;
            case "SystemChrome.setEnabledSystemUIMode":
                engine.setSystemUiMode(Dispatcher.parseSystemBarsMode(dispatcher, (String) call.state));
                break;
            case "SystemChrome.setSystemUIOverlayStyle":
                engine.setSystemChromeStyle(Dispatcher.parseRGBAColor(dispatcher, (JSONObject) call.state));
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }
}
