/*
 * Routes platform-channel traffic and several unrelated helper jobs through one class, choosing
 * the job by the `kind` number that each constructor sets and keeping that job's collaborators in
 * the untyped `data` and `state` fields. Incoming binary messages are decoded with a channel's
 * codec and handed to a handler together with a reply object, which later encodes the handler's
 * answer with the same codec. Other kinds forward key events as maps, answer keyboard-state
 * queries, trim long stack traces, search child views with a bounds check, cache fetched settings
 * to disk, retry or drop failed trigger registrations, count acquired images and hold a
 * cross-process file lock. Every method casts `data` and `state` back to the types its kind
 * stores, so the constructor used and the methods called must belong to the same kind, or a
 * ClassCastException or NullPointerException follows.
 */
package app.bridge;

import app.bridge2.ChannelState;
import app.bridge2.KeyEventCallback;
import app.bridge2.KeyResponder;
import app.bridge2.KeyStateResponder;
import app.bridge2.MethodChannelHandler;

import api.ClientSettings;

import callbacks.ResultCallback;

import channels.BinaryHandler;
import channels.CallHandler;
import channels.JsonCallCodec;
import channels.MessageCodec;
import channels.MessageHandler;
import channels.MessageReply;
import channels.MethodCodec;
import channels.StandardCallCodec;

import client.ApiClient;

import common.Checks;
import common.ProtoField;
import common.ProtoFieldValue;
import common.StateStore;
import common.TaskResults;

import engine.MultiHandler;

import errors.ChannelException;
import errors.CodecException;

import flags.FeatureFlags;

import imaging.ImageReaderProxy;
import imaging.ImageResult;

import keys.CombiningCharacters;

import layout.BoundsCheck;
import layout.ChildLayout;

import measurement.DiagnosticLogger;
import measurement.EventLogger;
import measurement.LogValue;
import measurement.MeasurementContext;
import measurement.MeasurementFlags;
import measurement.MeasurementRuntime;
import measurement.RetryTask;
import measurement.ServiceHost;
import measurement.SessionPrefs;
import measurement.UriTrigger;

import messaging.BinaryReply;
import messaging.EngineMessenger;

import model.FieldSpec;

import platform.CallResult;
import platform.IconBrightness;
import platform.SettingsConfig;
import platform.SystemUiMode;
import platform.SystemUiOverlay;

import settings.InstallIdProvider;
import settings.Settings;
import settings.SettingsCall;
import settings.SettingsController;

import storage.ValueHolder;

import style.SystemChromeStyle;

import support.MessageChannel;
import support.StackTrimmer;

import tasks.PendingTask;
import tasks.SuccessStep;
import tasks.TaskSource;

import telemetry.TelemetryOptions;

import threading.ThreadChecks;

import trim.FallbackTrimmer;

import util.IoUtils;

import workers.WorkerPool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CaptureResult;
import android.os.Bundle;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.m_2;
import androidx.camera.core.impl.n_2;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class implements all of these interfaces, but each instance serves only the methods that
 * match its kind; the others would misread its fields.
 */
public final class Dispatcher
        implements SuccessStep,
                   KeyResponder,
                   StackTrimmer,
                   CallHandler,
                   BinaryHandler,
                   MessageReply,
                   n_2,
                   ResultCallback {

    /**
     * Public static slot; nothing in this class reads or writes it.
     */
    public static Dispatcher instance;

    // Selects which role this instance plays; set by each constructor.
    public final int kind;
    /**
     * Main collaborator for the current kind, such as a channel, handler, reply sink, layout
     * manager, settings worker pool or file channel.
     */
    public Object data;
    /**
     * Second collaborator or working object for the current kind, such as a channel, bounds check,
     * file lock, settings controller or value map.
     */
    public Object state;

    /**
     * Generic form used by onMessageReceived to build the kind 22 reply wrapper, whose state is
     * the receiving dispatcher and whose data is the BinaryReply; dispatchReply's default branch
     * reads exactly that layout.
     */
    public Dispatcher(int kind, Object state, Object data) {
        this.kind = kind;
        this.state = state;
        this.data = data;
    }

    /**
     * Sets only the kind; data and state stay null, and the boolean only tells this signature
     * apart.
     */
    public Dispatcher(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Same as the generic constructor with the arguments reordered; createProcessLock uses it for
     * kind 29 with the channel as data and the lock as state.
     */
    public Dispatcher(Object data, Object state, int kind, boolean unused) {
        this.kind = kind;
        this.data = data;
        this.state = state;
    }

    /**
     * Kind 10 keeps the channel state in data, starts with an empty StateStore and loads the
     * feature flags before the instance is used.
     */
    public Dispatcher(ChannelState channelState) {
        this.kind = 10;
        this.state = new StateStore();
        this.data = channelState;
        FeatureFlags.ensureLoaded();
    }

    /**
     * requireNonNull makes a null host fail here with a NullPointerException instead of at first
     * use.
     */
    public Dispatcher(ServiceHost host, String name) {
        this.kind = 18;
        this.data = name;
        Objects.requireNonNull(host);
        this.state = host;
    }

    /**
     * Kind 19 is the shape onFailure and syncUriSources expect: the logger in state, the trigger
     * that failed in data.
     */
    public Dispatcher(EventLogger logger, UriTrigger trigger) {
        this.kind = 19;
        this.data = trigger;
        Objects.requireNonNull(logger);
        this.state = logger;
    }

    public Dispatcher(MeasurementRuntime runtime) {
        this.kind = 20;
        Objects.requireNonNull(runtime);
        this.state = runtime;
    }

    public Dispatcher(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.Q_2 listener) {
        this.kind = 21;
        Objects.requireNonNull(service);
        this.state = service;
        this.data = listener;
    }

    /**
     * Kind 2 feeds every key event's code point through the CombiningCharacters in state and sends
     * the result over the channel of the MultiHandler in data.
     */
    public Dispatcher(MultiHandler binding) {
        this.kind = 2;
        this.state = new CombiningCharacters();
        this.data = binding;
    }

    /**
     * Kind 11 starts data as an empty map, so handleMethodCall can answer with an empty map before
     * any keyboard state is known.
     */
    public Dispatcher(ValueHolder holder) {
        this.kind = 11;
        this.state = holder;
        this.data = new HashMap<>();
    }

    /**
     * Kind 4 uses the trimmer array first and the FallbackTrimmer in state only when a trace is
     * still too long.
     */
    public Dispatcher(StackTrimmer[] trimmers) {
        this.kind = 4;
        this.data = trimmers;
        this.state = new FallbackTrimmer(4);
    }

    /**
     * Kind 13 binds the platform channel with handler role 13, kind 16 the text input channel with
     * handler role 17, and any other kind the localization channel; in each case data keeps the
     * channel and the handler is attached after it is stored.
     */
    public Dispatcher(EngineMessenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                MultiHandler handler = new MultiHandler(13, this);
                MessageChannel channel = new MessageChannel(messenger, "flutter/platform", JsonCallCodec.INSTANCE, null, 4);
                this.data = channel;
                channel.setHandler(handler);
                return;
            }
            case 16: {
                MultiHandler handler = new MultiHandler(17, this);
                MessageChannel channel = new MessageChannel(messenger, "flutter/textinput", JsonCallCodec.INSTANCE, null, 4);
                this.data = channel;
                channel.setHandler(handler);
                return;
            }
            default: {
                MethodChannelHandler handler = new MethodChannelHandler(8, this);
                MessageChannel channel = new MessageChannel(messenger, "flutter/localization", JsonCallCodec.INSTANCE, null, 4);
                this.data = channel;
                channel.setHandler(handler);
                return;
            }
        }
    }

    /**
     * Kind 3 gets a LongSparseArray and a PriorityQueue, kind 28 a ReentrantLock and an
     * insertion-ordered LinkedHashMap; any other kind leaves both fields null.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.data = new LongSparseArray<>();
                this.state = new PriorityQueue<>();
                return;
            case 28:
                this.data = new ReentrantLock();
                this.state = new LinkedHashMap<>();
                return;
            default:
                return;
        }
    }

    /**
     * Only the PackageManager is kept; the process-text channel itself is not stored after its
     * handler is set, and it uses the standard codec rather than JSON.
     */
    public Dispatcher(EngineMessenger messenger, PackageManager pm) {
        this.kind = 14;
        MethodChannelHandler handler = new MethodChannelHandler(11, this);
        this.data = pm;
        new MessageChannel(messenger, "flutter/processtext", StandardCallCodec.INSTANCE, null, 4).setHandler(handler);
    }

    /**
     * Kind 9 starts without a value map, so buildResult returns an empty map until putHolder is
     * called.
     */
    public Dispatcher(String name) {
        this.kind = 9;
        this.state = null;
        this.data = name;
    }

    /**
     * Kind 5 allocates one BoundsCheck with flags cleared and reuses it for every child that
     * findFocusableView tests.
     */
    public Dispatcher(ChildLayout layoutManager) {
        this.kind = 5;
        this.data = layoutManager;
        BoundsCheck check = new BoundsCheck();
        check.flags = 0;
        this.state = check;
    }

    /**
     * Kind 8 starts its AtomicLong at -1 and builds an ApiClient; any other kind stores a fixed
     * key alias string in data.
     */
    public Dispatcher(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 8: {
                this.state = new AtomicLong(-1L);
                TelemetryOptions options = new TelemetryOptions("mlkit:vision");
                this.data = new ApiClient(context, ApiClient.API, options, ClientSettings.DEFAULT);
                return;
            }
            default: {
                context.getApplicationContext();
                this.data = "_androidx_security_master_key_";
                return;
            }
        }
    }

    /**
     * Delegates to the object in data; unlike c, g and h, which return UNKNOWN, a missing delegate
     * here throws IllegalStateException.
     */
    @Override
    public long b() {
        n_2 obj = (n_2) this.data;
        if (obj == null) {
            throw new IllegalStateException("No timestamp is available.");
        }
        return obj.b();
    }

    /**
     * A null data yields m_2.UNKNOWN instead of an exception.
     */
    @Override
    public m_2 c() {
        n_2 obj = (n_2) this.data;
        return obj != null ? obj.c() : m_2.UNKNOWN;
    }

    @Override
    public androidx.camera.core.impl.l_2 g() {
        n_2 obj = (n_2) this.data;
        return obj != null ? obj.g() : androidx.camera.core.impl.l_2.UNKNOWN;
    }

    @Override
    public androidx.camera.core.impl.k_2 h() {
        n_2 obj = (n_2) this.data;
        return obj != null ? obj.h() : androidx.camera.core.impl.k_2.UNKNOWN;
    }

    /**
     * Traces of at most 1024 frames come back unchanged; longer ones go to the first element of
     * the trimmer array, and if its result still exceeds 1024 frames the FallbackTrimmer in state
     * trims that result, so a 1500-frame trace that the first trimmer leaves at 1100 ends with the
     * fallback.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTrimmer[] trimmers = (StackTrimmer[]) this.data;
        StackTraceElement[] result = stackTrace;
        for (int i = 0; i < 1; i++) {
            StackTrimmer trimmer = trimmers[i];
            if (result.length <= 1024) {
                break;
            }
            result = trimmer.trimStackTrace(stackTrace);
        }

        if (result.length > 1024) {
            return ((FallbackTrimmer) this.state).trimStackTrace(result);
        }

        return result;
    }

    /**
     * Kind 23 serves a basic message channel; any other kind serves a method channel, with the
     * channel in state and the handler in data for both.
     */
    @Override
    public void onMessageReceived(ByteBuffer messageBuffer, BinaryReply reply) throws IOException, CodecException, ChannelException {
        switch (this.kind) {
            case 23:
                MessageChannel channel = (MessageChannel) this.state;
                try {
                    ((MessageHandler) this.data).onMessage(((MessageCodec) channel.codec).decodeMessage(messageBuffer), new Dispatcher(22, this, reply));
                } catch (RuntimeException e) {
                    Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e);
                    // The sender still gets a reply, empty, when the handler throws, and the
                    // exception is logged with the channel name.
                    reply.reply(null);
                }
                break;
            default:
                MessageChannel methodChannel = (MessageChannel) this.state;
                // Decoding runs outside the try, so a malformed call escapes to the caller instead
                // of becoming an error envelope.
                Dispatcher methodCall = ((MethodCodec) methodChannel.codec).decodeMethodCall(messageBuffer);

                try {
                    ((CallHandler) this.data).handleMethodCall(methodCall, new CallResult(1, this, reply));
                } catch (RuntimeException e) {
                    Log.e("MethodChannel#" + methodChannel.name, "Failed to handle method call", e);
                    // A handler failure becomes an error envelope carrying the exception message
                    // and its full stack trace as details.
                    reply.reply(((MethodCodec) methodChannel.codec).encodeErrorEnvelope(e.getMessage(), Log.getStackTraceString(e)));
                }
                break;
        }
    }

    /**
     * Kind 15 retires a settings config from the pending queue; the default branch is the kind 22
     * reply wrapper built in onMessageReceived.
     */
    @Override
    public void dispatchReply(Object message) {
        switch (this.kind) {
            case 15:
                ConcurrentLinkedQueue pendingConfigs = (ConcurrentLinkedQueue) ((ChannelState) this.state).value;
                SettingsConfig config = (SettingsConfig) this.data;
                pendingConfigs.remove(config);
                if (!pendingConfigs.isEmpty()) {
                    Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + config.generation);
                }
                break;
            default:
                // The reply is encoded with the same channel codec that decoded the request,
                // reached through the receiving dispatcher stored in state.
                MessageChannel channel = (MessageChannel) ((Dispatcher) this.state).state;
                ByteBuffer encoded = ((MessageCodec) channel.codec).encodeMessage(message);
                ((BinaryReply) this.data).reply(encoded);
                break;
        }
    }

    /**
     * Answers keyboard-state queries for kind 11, using the ValueHolder in state as the source of
     * responders and data as the cached reply map.
     */
    @Override
    public void handleMethodCall(Dispatcher call, CallResult result) {
        ValueHolder channelStateHolder = (ValueHolder) this.state;
        // With no channel state in the holder, every method gets the map currently in data: the
        // empty map from the constructor or the last snapshot.
        if (channelStateHolder.value == null) {
            result.success((Map) this.data);
        } else {
            String method = (String) call.data;
            // Only getKeyboardState is answered; any other method name is reported as not
            // implemented.
            if (!method.equals("getKeyboardState")) {
                result.notImplemented();
            } else {
                try {
                    // The first responder's pressedKeys is wrapped as an unmodifiable view and
                    // cached in data, so later key changes show through to later replies.
                    this.data = Collections.unmodifiableMap(((KeyStateResponder) ((KeyResponder[]) ((ChannelState) channelStateHolder.value).value)[0]).pressedKeys);
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                }

                result.success((Map) this.data);
            }
        }
    }

    /**
     * Builds a FieldSpec labelled with data; the map is copied before wrapping, so a later
     * putHolder does not change a spec already built.
     */
    public FieldSpec buildResult() {
        Map map;
        if (((HashMap) this.state) == null) {
            map = Collections.emptyMap();
        } else {
            HashMap source = (HashMap) this.state;
            map = Collections.unmodifiableMap(new HashMap(source));
        }

        String label = (String) this.data;
        return new FieldSpec(label, map);
    }

    public View findFocusableView(int start, int end, int forwardDirection, int backwardDirection) {
        ChildLayout layoutManager = (ChildLayout) this.data;
        int startBoundary = layoutManager.getParentStart();
        int endBoundary = layoutManager.getParentEnd();
        // The walk runs from start toward end, excluding end, in either direction; with start
        // equal to end it tests nothing and returns null.
        int step = end > start ? 1 : -1;
        View lastBackwardMatch = null;

        // Example: start 0, end 3; if child 1 passes only the backward test and child 2 the
        // forward test, child 2 is returned at once; if no child passes forward, the last child
        // passing backward, here child 1, is returned.
        for (int position = start; position != end; position += step) {
            View candidate = layoutManager.getChildAt(position);
            int candidateStart = layoutManager.getChildStart(candidate);
            int candidateEnd = layoutManager.getChildEnd(candidate);
            // The shared BoundsCheck is refilled with the parent and child edges for every
            // candidate before either test.
            BoundsCheck check = (BoundsCheck) this.state;
            check.parentStart = startBoundary;
            check.parentEnd = endBoundary;
            check.childStart = candidateStart;
            check.childEnd = candidateEnd;
            // A direction of zero turns that test off; a forward match ends the search at once.
            if (forwardDirection != 0) {
                check.flags = forwardDirection;
                if (check.matches()) {
                    return candidate;
                }
            }

            // Backward matches do not stop the loop, so a later match overwrites an earlier one.
            if (backwardDirection != 0) {
                check.flags = backwardDirection;
                if (check.matches()) {
                    lastBackwardMatch = candidate;
                }
            }
        }

        return lastBackwardMatch;
    }

    /**
     * Creates the map on first use; the key is the ProtoField class, so each call replaces the
     * holder stored by the previous one.
     */
    public void putHolder(ProtoFieldValue holder) {
        if (((HashMap) this.state) == null) {
            this.state = new HashMap();
        }

        ((HashMap) this.state).put(ProtoField.class, holder);
    }

    /**
     * Reads a key from state whether it holds a Map or a JSONObject; a null state gives null,
     * JSONObject.opt gives null for a missing key, and any other type throws ClassCastException.
     */
    public Object getValue(String key) {
        Object values = this.state;
        if (values == null) return null;
        if (values instanceof Map) {
            return ((Map) values).get(key);
        } else {
            if (values instanceof JSONObject) {
                return ((JSONObject) values).opt(key);
            } else {
                throw new ClassCastException();
            }
        }
    }

    @Override
    public void handleKeyEvent(KeyEvent keyEvent, KeyEventCallback deferredReply) {
        int action = keyEvent.getAction();
        // Only down and up actions are forwarded; any other action is answered false at once,
        // without a message.
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            deferredReply.onResult(false);
        } else {
            // The code point goes through the combining state on both down and up events, before
            // the message is built.
            boolean keyUp = action != KeyEvent.ACTION_DOWN;
            Character character = ((CombiningCharacters) this.state).combine(keyEvent.getUnicodeChar());
            CallbackAdapter pendingReply = new CallbackAdapter(1, deferredReply);
            MultiHandler binding = (MultiHandler) this.data;
            HashMap message = new HashMap();
            message.put("type", keyUp ? "keyup" : "keydown");
            message.put("keymap", "android");
            message.put("flags", keyEvent.getFlags());
            // plainCodePoint is read with no meta state, while codePoint reflects the event's
            // modifiers, so a shifted letter reports different values in the two fields.
            message.put("plainCodePoint", keyEvent.getUnicodeChar(0));
            message.put("codePoint", keyEvent.getUnicodeChar());
            message.put("keyCode", keyEvent.getKeyCode());
            message.put("scanCode", keyEvent.getScanCode());
            message.put("metaState", keyEvent.getMetaState());
            message.put("character", character.toString());
            message.put("source", keyEvent.getSource());
            message.put("deviceId", keyEvent.getDeviceId());
            message.put("repeatCount", keyEvent.getRepeatCount());
            // The caller's deferred reply travels wrapped in two adapters along with the map sent
            // on the binding's channel.
            CallbackAdapter wrappedReply = new CallbackAdapter(6, pendingReply);
            ((MessageChannel) binding.channel).send(message, wrappedReply);
        }
    }

    /**
     * Returns state as an h0_2 with no check; a null state is returned as null.
     */
    @Override
    public h0_2 a() {
        return (h0_2) this.state;
    }

    /**
     * Blocks the calling thread until the background executor returns the settings JSON, so
     * interruption or a failed task surfaces as InterruptedException or ExecutionException.
     */
    @Override
    public PendingTask fetchSettings(Object executor) throws InterruptedException, ExecutionException, JSONException {
        JSONObject settings = (JSONObject) ((WorkerPool) this.data).background.executor.submit(new SettingsCall(0, this)).get();
        // A null response caches nothing and publishes nothing; the method still returns a
        // completed task with a null result.
        if (settings != null) {
            SettingsController settingsDiskCache = (SettingsController) this.state;
            Settings cachedSettings = ((MultiHandler) settingsDiskCache.parser).parseSettings(settings);
            long expiresAt = cachedSettings.expiresAt;
            ValueHolder settingsCache = (ValueHolder) settingsDiskCache.cache;
            Objects.requireNonNull(settingsCache);
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...");
            }

            FileWriter writer = null;
            try {
                try {
                    // expires_at is written into the JSON before it goes to the cache file, so a
                    // later read of the file can tell when it lapsed.
                    settings.put("expires_at", expiresAt);
                    File cacheFile = (File) settingsCache.value;
                    writer = new FileWriter(cacheFile);
                    writer.write(settings.toString());
                    writer.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                }
            } finally {
                // The writer is closed in finally whether the write succeeded or not.
                IoUtils.closeOrLog(writer, "Failed to close settings writer.");
            }

            SettingsController.logSettings(settings, "Loaded settings: ");
            String installationId = ((InstallIdProvider) settingsDiskCache.idProvider).instanceId;
            SharedPreferences prefs = ((Context) settingsDiskCache.context).getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("existing_instance_identifier", installationId);
            // apply saves the installation id without waiting for the write to finish.
            editor.apply();
            ((AtomicReference) settingsDiskCache.currentSettings).set(cachedSettings);
            ((TaskSource) ((AtomicReference) settingsDiskCache.pendingResult).get()).trySetResult(cachedSettings);
        }

        return TaskResults.forResult(null);
    }

    /**
     * Each key is optional: a missing or JSON-null key leaves that field null, and a value of the
     * wrong type throws JSONException, which is rethrown unchecked.
     */
    public static SystemChromeStyle parseRGBAColor(Dispatcher dispatcher, JSONObject rgbaObject) {
        try {
            Integer statusBarColor = !rgbaObject.isNull("statusBarColor") ? rgbaObject.getInt("statusBarColor") : null;
            IconBrightness statusBarContrast = !rgbaObject.isNull("statusBarIconBrightness") ? IconBrightness.fromValue(rgbaObject.getString("statusBarIconBrightness")) : null;
            Boolean enforceStatusBarContrast = !rgbaObject.isNull("systemStatusBarContrastEnforced") ? rgbaObject.getBoolean("systemStatusBarContrastEnforced") : null;
            Integer navigationBarColor = !rgbaObject.isNull("systemNavigationBarColor") ? rgbaObject.getInt("systemNavigationBarColor") : null;
            IconBrightness navigationBarContrast = !rgbaObject.isNull("systemNavigationBarIconBrightness") ? IconBrightness.fromValue(rgbaObject.getString("systemNavigationBarIconBrightness")) : null;
            Integer navigationDividerColor = !rgbaObject.isNull("systemNavigationBarDividerColor") ? rgbaObject.getInt("systemNavigationBarDividerColor") : null;
            Boolean enforceNavigationContrast = !rgbaObject.isNull("systemNavigationBarContrastEnforced") ? rgbaObject.getBoolean("systemNavigationBarContrastEnforced") : null;
            return new SystemChromeStyle(statusBarColor, statusBarContrast, enforceStatusBarContrast, navigationBarColor, navigationBarContrast, navigationDividerColor, enforceNavigationContrast);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public CaptureResult e() {
        return PluginApiUtils.captureResult();
    }

    /**
     * Kind 19 classifies a failed trigger registration and then retries, requeues or drops it; any
     * other kind passes the error to the Completer in data.
     */
    @Override
    public void onFailure(Throwable error) {
        switch (this.kind) {
            case 19:
                EventLogger logger = (EventLogger) this.state;
                logger.assertOnWorker();
                // registeringTrigger is cleared before classification, whatever the outcome.
                logger.registeringTrigger = false;
                MeasurementContext context = (MeasurementContext) logger.runtime;
                int strategy;
                // With classification turned off, every failure takes the backoff path, strategy
                // 2.
                boolean classifyErrors = context.config.isEnabled(null, MeasurementFlags.classifyTriggerErrors);
                if (!classifyErrors) {
                    strategy = 2;
                } else {
                    String message = error.getMessage();
                    logger.backgroundError = false;
                    if (message != null) {
                        // Strategy 1 is chosen when the message is non-null and the error is an
                        // IllegalStateException, names garbage collection or is a
                        // ServiceUnavailableException; a message containing Background also sets
                        // backgroundError.
                        if (!(error instanceof IllegalStateException) && !message.contains("garbage collected") && !error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                            // A SecurityException whose message does not end with
                            // READ_DEVICE_CONFIG is strategy 3 and gets dropped; the rest, and any
                            // null message, take strategy 2.
                            if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                                strategy = 3;
                            } else {
                                strategy = 2;
                            }
                        } else {
                            if (message.contains("Background")) {
                                logger.backgroundError = true;
                            }

                            strategy = 1;
                        }
                    } else {
                        strategy = 2;
                    }
                }

                UriTrigger payload = (UriTrigger) this.data;
                DiagnosticLogger diagnosticLogger = context.logger;
                // Strategy values 1, 2 and 3 map to cases 0, 1 and 2.
                switch (strategy - 1) {
                    case 0: {
                        MeasurementContext.checkLogger(diagnosticLogger);
                        LogValue appIdLabel = DiagnosticLogger.wrap(context.identity().getAppId());
                        LogValue errorLabel = DiagnosticLogger.wrap(error.toString());
                        diagnosticLogger.warn.log(appIdLabel, errorLabel, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
                        // A retriable error resets the delay to one second and requeues the
                        // trigger without scheduling a retry here.
                        logger.retryDelaySeconds = 1;
                        logger.pendingTriggers().add(payload);
                        break;
                    }
                    case 1:
                    default:
                        logger.pendingTriggers().add(payload);
                        // Backoff example with a maximum of 8: delays 1, 2, 4 and 8 seconds are
                        // scheduled in turn; at 16 the delay exceeds the maximum, resets to 1 and
                        // no retry is scheduled.
                        if (logger.retryDelaySeconds > (Integer) MeasurementFlags.maxRetryDelaySeconds.get(null)) {
                            logger.retryDelaySeconds = 1;
                            MeasurementContext.checkLogger(diagnosticLogger);
                            LogValue appIdLabel = DiagnosticLogger.wrap(context.identity().getAppId());
                            LogValue errorLabel = DiagnosticLogger.wrap(error.toString());
                            diagnosticLogger.warn.log(appIdLabel, errorLabel, "registerTriggerAsync failed. May try later. App ID, throwable");
                        } else {
                            MeasurementContext.checkLogger(diagnosticLogger);
                            LogValue appIdLabel = DiagnosticLogger.wrap(context.identity().getAppId());
                            LogValue delayLabel = DiagnosticLogger.wrap(String.valueOf(logger.retryDelaySeconds));
                            LogValue errorLabel = DiagnosticLogger.wrap(error.toString());
                            diagnosticLogger.warn.logFormatted("registerTriggerAsync failed. App ID, delay in seconds, throwable", appIdLabel, delayLabel, errorLabel);
                            int delay = logger.retryDelaySeconds;
                            if (logger.retryTask == null) {
                                // The retry task is created once and reused by later failures.
                                logger.retryTask = new RetryTask(logger, context, 1);
                            }

                            logger.retryTask.schedule(delay * 1000L);
                            // Doubling happens after scheduling, so each retry waits the previous
                            // delay while the next failure waits twice as long.
                            logger.retryDelaySeconds *= 2;
                        }
                        break;
                    case 2: {
                        MeasurementContext.checkLogger(diagnosticLogger);
                        LogValue appIdLabel = DiagnosticLogger.wrap(context.identity().getAppId());
                        diagnosticLogger.error.log(appIdLabel, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
                        // A dropped trigger still has its source and timestamp saved, then the
                        // delay resets and the remaining queued triggers are processed.
                        this.syncUriSources();
                        logger.retryDelaySeconds = 1;
                        logger.processPendingTriggers();
                    }
                }
                break;
            default:
                ((Completer) this.data).setException(error);
                break;
        }
    }

    /**
     * Completes the Completer in data with the ImageResult in state; the task argument is not
     * read.
     */
    @Override
    public void onComplete(Object task) {
        ((Completer) this.data).set((ImageResult) this.state);
    }

    /**
     * Must run on the main thread; fails when every reader image is already acquired, and
     * otherwise raises the acquired count under the reader's lock.
     */
    public void acquireImage() {
        ThreadChecks.checkMainThread();
        boolean availableForAcquire = this.getAvailableImages() > 0;
        Checks.checkState("Too many acquire images. Close image to be able to process next.", availableForAcquire);
        synchronized (((ImageReaderProxy) this.data).lock) {
            ((ImageReaderProxy) this.data).acquiredCount++;
        }
    }

    /**
     * Records the failed trigger's source and timestamp, then saves the whole source map to
     * preferences.
     */
    public void syncUriSources() {
        EventLogger eventLogger = (EventLogger) this.state;
        MeasurementContext context = (MeasurementContext) eventLogger.runtime;
        MeasurementContext.checkPrefs(context.prefs);
        SparseArray uriSources = context.prefs.getUriSources();
        UriTrigger pending = (UriTrigger) this.data;
        // put replaces any earlier timestamp for the same source, so each source keeps one entry.
        uriSources.put(pending.source, pending.timestamp);
        MeasurementContext.checkPrefs(context.prefs);
        SessionPrefs prefs = context.prefs;
        // Keys and values go into parallel arrays at matching indexes; sources {3: 100, 7: 250}
        // become uriSources [3, 7] and uriTimestamps [100, 250].
        int[] sourceIds = new int[uriSources.size()];
        long[] sourceTimestamps = new long[uriSources.size()];

        for (int index = 0; index < uriSources.size(); ++index) {
            sourceIds[index] = uriSources.keyAt(index);
            // The loop unboxes each value as Long, so every map value must be a Long.
            sourceTimestamps[index] = ((Long) uriSources.valueAt(index)).longValue();
        }

        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sourceIds);
        bundle.putLongArray("uriTimestamps", sourceTimestamps);
        prefs.uriSourcesPref.set(bundle);
    }

    /**
     * Example: a reader allowing 4 images with 3 acquired reports 1, which acquireImage needs
     * above 0.
     */
    public int getAvailableImages() {
        ThreadChecks.checkMainThread();
        Checks.checkState("The ImageReader is not initialized.", this.data != null);
        ImageReaderProxy imageReader = (ImageReaderProxy) this.data;
        synchronized (imageReader.lock) {
            // The count is read under the same lock that acquireImage uses to raise it.
            return imageReader.reader.getMaxImages() - imageReader.acquiredCount;
        }
    }

    /**
     * Releases the lock in state, then closes the channel in data; an IOException is logged and
     * not rethrown.
     */
    public void release() {
        try {
            FileLock lock = (FileLock) this.state;
            lock.release();
            ((FileChannel) this.data).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Builds the text-editing state map with these five keys, boxing the int values.
     */
    public static HashMap selectionState(String text, int selectionBase, int selectionExtent, int composingBase,
        int composingExtent) {
            HashMap selectionState = new HashMap();
            selectionState.put("text", text);
            selectionState.put("selectionBase", selectionBase);
            selectionState.put("selectionExtent", selectionExtent);
            selectionState.put("composingBase", composingBase);
            selectionState.put("composingExtent", composingExtent);
            return selectionState;
        }

    /**
     * Opens a lock file in the app's files directory and waits in channel.lock until no other
     * process holds it; any failure releases what was acquired and returns null, so callers must
     * handle null.
     */
    public static Dispatcher createProcessLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            // FileChannel.lock blocks the thread, and throws OverlappingFileLockException when
            // this process already holds an overlapping lock.
            lock = channel.lock();
            // Role 29 keeps the channel in data and the lock in state, which is the layout
            // release expects.
            return new Dispatcher(channel, lock, 29, false);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Cleanup is best-effort: release and close errors are ignored, since the first
            // failure is already logged.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e2) {
                    // ignore
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e2) {
                    // ignore
                }
            }

            return null;
        }
    }

    /**
     * Keeps input order and duplicates, and adds only top and bottom overlay values; any other
     * value is skipped; JSON errors are rethrown unchecked.
     */
    public static ArrayList parseOverlays(Dispatcher dispatcher, JSONArray value) {
        try {
            ArrayList overlays = new ArrayList();

            for (int i = 0; i < value.length(); ++i) {
                SystemUiOverlay overlay = SystemUiOverlay.fromValue(value.getString(i));
                switch (overlay) {
                    case TOP_OVERLAYS:
                        overlays.add(SystemUiOverlay.TOP_OVERLAYS);
                        break;
                    case BOTTOM_OVERLAYS:
                        overlays.add(SystemUiOverlay.BOTTOM_OVERLAYS);
                }
            }

            return overlays;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Maps the string to a system bars mode; any value not listed falls back to EDGE_TO_EDGE.
     */
    public static SystemUiMode parseSystemBarsMode(Dispatcher dispatcher, String value) {
        SystemUiMode systemBarsMode = SystemUiMode.fromValue(value);
        switch (systemBarsMode) {
            case LEAN_BACK:
                return SystemUiMode.LEAN_BACK;
            case IMMERSIVE:
                return SystemUiMode.IMMERSIVE;
            case IMMERSIVE_STICKY:
                return SystemUiMode.IMMERSIVE_STICKY;
            case EDGE_TO_EDGE:
                return SystemUiMode.EDGE_TO_EDGE;
            default:
                return SystemUiMode.EDGE_TO_EDGE;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is not checked at run time, so the original throwable propagates
        // unchanged; callers write throw sneakyThrow(t) so that Java's return checks treat the
        // call as ending the path.
        throw (E) thrown;
    }
}
