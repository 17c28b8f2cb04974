/*
 * Packs many small roles into one class: the kind chosen at construction decides what target
 * holds, and each method casts target to the type its role needs, so a method works only on an
 * instance of the matching kind. onMethodCall routes Flutter method calls by kind to process-text,
 * platform-view or localization handling, answering through the Result. checkForegroundSession and
 * handleSessionTimeout share one measurement runtime and its prefs: they may mark a session
 * pending and call beginSession, which records the session and logs its start events. Other roles
 * keep a consent EnumMap, a compare-and-set state holder, a content provider client and a
 * reflective window-layout listener.
 */
package app.bridge2;

import errors.ErrorUtils;

import analytics.ConsentStatus;
import analytics.ConsentType;
import measurement.DiagnosticLogger;
import measurement.EventLogger;
import measurement.MeasurementContext;
import measurement.MeasurementRuntime;
import measurement.SessionPrefs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import adapters.MessageAdapter;

import app.bridge.Dispatcher;

import atomic.AtomicStateHolder;

import calls.Result;

import channels.BasicChannel;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.o0_2;

import completion.TaskCompletionSource;

import config.Config;

import messaging.BinaryReply;
import dart.ExecutorMessenger;

import engine.EngineHandler;

import events.OnEventListener;

import exceptions.UnreachableStateException;

import handlers.ScribeHandler;

import io.flutter.embedding.engine.FlutterJNI;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import layout.ConsumerProxy;
import layout.ListenerToken;

import markers.Sentinels;

import messaging.Codecs;
import messaging.MessageDispatcher;
import messaging.SystemCodecs;

import processing.ProcessTextHandler;

import registry.Registry;

import replies.ReplyHandler;

import results.ResultCallback;

import states.ActiveState;
import states.IdleState;
import states.State;
import states.StateDefaults;
import states.TerminalState;

import support.PlatformViewDelegate;
import support.ProviderFactory;

import symbols.Sentinel;

import tasks.Task;
import tasks.TaskImpl;

import util.Clock;

import org.json.JSONException;
import org.json.JSONObject;

public final class MethodChannelHandler
        implements messaging.MethodCallHandler, tasks.OnCompleteListener, inject.Supplier, messaging.BinaryMessageHandler, futures.FailureListener, listeners.SuccessListener, support.ContentQuery {
    // kind selects which role this instance plays; target holds the object that role works on.
    public final int kind;
    /**
     * Assigned only by constructors; the kind 12 channel constructor and the unmatched cases of
     * the int-only constructor leave it null.
     */
    public Object target;

    /**
     * Stores the pair unchecked: the caller must pass a target of the type that the chosen kind's
     * methods cast to, such as a ProviderFactory for createWithProvider or a TaskCompletionSource
     * for onComplete.
     */
    public MethodChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Digits plus the '#' and '*' keys of a phone dial pad.
    public static boolean isDialDigit(int c) {
        // Takes a code point; for example '7', '#' and '*' pass, while '+', ' ' and 'A' fail.
        return '0' <= c && c <= '9' || c == '#' || c == '*';
    }

    // Tries each preferred security provider in turn; the first failure becomes the cause.
    @Override
    public Object createWithProvider(String host) throws GeneralSecurityException {
        // Fixed preference order; names whose provider is not installed are skipped, so with none
        // installed the loop never runs and the exception below has a null cause.
        ArrayList providers = new ArrayList();
        for (String name : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        Exception cause = null;
        while (it.hasNext()) {
            Provider provider = (Provider) it.next();
            try {
                // Returns the first object the factory builds; later providers are not tried once
                // one succeeds.
                return ((ProviderFactory) this.target).create(host, provider);
            } catch (Exception e) {
                if (cause == null) {
                    cause = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", cause);
    }

    @Override
    public Object get() {
        // Kind 25 hands back its target as is; any other kind expects target to be a handler whose
        // own target is a Context, and supplies that context's package name.
        switch (this.kind) {
            case 25:
                return this.target;
            default:
                String packageName = ((Context) ((MethodChannelHandler) this.target).target).getPackageName();
                if (packageName != null) {
                    return packageName;
                }
                // A null package name becomes a NullPointerException instead of being returned.
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Registers observer once: a wrapper around it is recorded with it in the target's list, then
     * registration is tried directly through f and, when f is null or that call fails, passed to a
     * inside a b0_2 built from the target and the wrapper.
     */
    public void addEventListener(OnEventListener observer) {
        o0_2 measurementBridge = (o0_2) this.target;
        ArrayList listeners = measurementBridge.c;
        l0_2 measurementEventListener;
        // Holding the list lock across the duplicate scan and the add keeps two threads from both
        // registering the same observer.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                // Duplicates are found by equals against each Pair's first element, so registering
                // an equal observer again only logs a warning and creates no new wrapper.
                if (observer.equals(((Pair) listeners.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            measurementEventListener = new l0_2(observer);
            listeners.add(new Pair(observer, measurementEventListener));
        }
        if (measurementBridge.f != null) {
            try {
                measurementBridge.f.registerOnMeasurementEventListener(measurementEventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached when f is null or the direct call threw one of the caught types; any other
        // exception from that call propagates instead.
        measurementBridge.a(new b0_2(measurementBridge, measurementEventListener));
    }

    /**
     * Fits an instance built with kind 19, whose target is a kind 20 handler holding a TaskImpl;
     * that task's result is set to null.
     */
    public void resetListener() {
        ((TaskImpl) ((MethodChannelHandler) this.target).target).setResult(null);
    }

    @Override
    public void close() {
        // Null when the resolver found no provider for the URI at construction, so release is
        // skipped.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] queryArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        // A missing client yields null just like a remote failure below, so callers must handle a
        // null cursor.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection has one placeholder, so queryArgs is expected to hold a single value;
            // sort order and cancellation signal are left null.
            return contentProviderClient.query(uri, projection, "query = ?", queryArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void handleMessage(ByteBuffer message, BinaryReply reply) {
        // Dispatch happens before the null check, so with a null target the message is still
        // processed before the NullPointerException.
        MessageDispatcher.dispatch(message);
        Objects.requireNonNull((ExecutorMessenger) this.target);
    }

    /**
     * Routes by kind: 7 only checks its target, 8 serves localization strings, 10 drives platform
     * views, every other kind handles process-text calls; call.data carries the method name and
     * call.state the arguments.
     */
    @Override
    public void onMethodCall(Dispatcher call, Result result) {
        int kind = this.kind;
        if (kind == 7) {
            Objects.requireNonNull((ReplyHandler) this.target);
            return;
        }
        if (kind != 8) {
            if (kind != 10) {
                // Process-text kinds keep a Dispatcher whose state is the ProcessTextHandler;
                // while that state is null the call gets no reply at all.
                Dispatcher dispatcher = (Dispatcher) this.target;
                if (dispatcher.state != null) {
                    String method = (String) call.data;
                    Object arguments = call.state;
                    if (method.equals("ProcessText.processTextAction")) {
                        try {
                            // Arguments are a positional list of two strings and a boolean; only
                            // IllegalStateException becomes an error reply, so a wrong element
                            // type or short list throws out of this method.
                            ArrayList args = (ArrayList) arguments;
                            ((ProcessTextHandler) dispatcher.state).processTextAction((String) args.get(0), (String) args.get(1), ((Boolean) args.get(2)).booleanValue(), result);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", e.getMessage(), null);
                            return;
                        }
                    }
                    // Any name other than the two process-text methods gets notImplemented.
                    if (!method.equals("ProcessText.queryTextActions")) {
                        result.notImplemented();
                        return;
                    }
                    try {
                        result.success(((ProcessTextHandler) dispatcher.state).queryTextActions());
                        return;
                    } catch (IllegalStateException e) {
                        result.error("error", e.getMessage(), null);
                        return;
                    }
                }
                return;
            }
            // Platform-view kinds keep an EngineHandler whose target is the PlatformViewDelegate;
            // with a null delegate every call returns without a reply.
            EngineHandler engineHandler = (EngineHandler) this.target;
            if (((PlatformViewDelegate) engineHandler.target) != null) {
                String method = (String) call.data;
                Object arguments = call.state;
                switch (method) {
                    case "clearFocus":
                        int viewId = ((Integer) arguments).intValue();
                        try {
                            if (((io.flutter.plugin.platform.j_2) ((PlatformViewDelegate) engineHandler.target).target).g.get(viewId) != null) {
                                throw new ClassCastException();
                            }
                            // An id not found by the lookup is logged yet still answered with
                            // success(null), so the Dart side sees no error.
                            Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + viewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "create":
                        // The creation map must hold "id", "viewType" and "direction"; a missing
                        // numeric key unboxes null and throws NullPointerException, which the
                        // IllegalStateException handler does not catch.
                        Map creation = (Map) arguments;
                        if (creation.containsKey("params")) {
                            ByteBuffer.wrap((byte[]) creation.get("params"));
                        }
                        try {
                            int newViewId = ((Integer) creation.get("id")).intValue();
                            String viewType = (String) creation.get("viewType");
                            int direction = ((Integer) creation.get("direction")).intValue();
                            if (((io.flutter.plugin.platform.j_2) ((PlatformViewDelegate) engineHandler.target).target).a.a.get(viewType) == null) {
                                // A viewType with no registered entry becomes an
                                // IllegalStateException, reported below as an error whose message
                                // is the full stack trace.
                                throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
                            }
                            throw new ClassCastException();
                        } catch (IllegalStateException e) {
                            result.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "dispose":
                        // The id is read before the try, so a missing "id" escapes as
                        // NullPointerException rather than an error reply.
                        int disposedViewId = ((Integer) ((Map) arguments).get("id")).intValue();
                        try {
                            ((PlatformViewDelegate) engineHandler.target).dispose(disposedViewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "isSurfaceControlEnabled":
                        FlutterJNI flutterJNI = ((io.flutter.plugin.platform.j_2) ((PlatformViewDelegate) engineHandler.target).target).d;
                        result.success(flutterJNI != null ? flutterJNI.IsSurfaceControlEnabled() : false);
                        return;
                    case "setDirection":
                        Map directionChange = (Map) arguments;
                        int directedViewId = ((Integer) directionChange.get("id")).intValue();
                        int direction = ((Integer) directionChange.get("direction")).intValue();
                        try {
                            if (((io.flutter.plugin.platform.j_2) ((PlatformViewDelegate) engineHandler.target).target).g.get(directedViewId) != null) {
                                throw new ClassCastException();
                            }
                            Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + directedViewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    case "touch":
                        // Touch arguments are a positional list: 0 view id, 1 and 2 logical width
                        // and height, 3 action, 4 pointer count, 7 meta state, 8 button state, 9
                        // and 10 precisions, 11 device id, 12 edge flags, 13 source, 14 flags, 15
                        // motion event id. All are read before the try, so a list shorter than
                        // sixteen throws IndexOutOfBoundsException to the caller.
                        List touch = (List) arguments;
                        int touchedViewId = ((Integer) touch.get(0)).intValue();
                        Number logicalWidth = (Number) touch.get(1);
                        Number logicalHeight = (Number) touch.get(2);
                        int action = ((Integer) touch.get(3)).intValue();
                        int pointerCount = ((Integer) touch.get(4)).intValue();
                        touch.get(5);
                        touch.get(6);
                        int metaState = ((Integer) touch.get(7)).intValue();
                        int buttonState = ((Integer) touch.get(8)).intValue();
                        double xPrecision = ((Double) touch.get(9)).doubleValue();
                        double yPrecision = ((Double) touch.get(10)).doubleValue();
                        int deviceId = ((Integer) touch.get(11)).intValue();
                        int edgeFlags = ((Integer) touch.get(12)).intValue();
                        int source = ((Integer) touch.get(13)).intValue();
                        int flags = ((Integer) touch.get(14)).intValue();
                        // Read through Number so either an Integer or a Long is accepted.
                        long motionEventId = ((Number) touch.get(15)).longValue();
                        try {
                            io.flutter.plugin.platform.j_2 platformViews = (io.flutter.plugin.platform.j_2) ((PlatformViewDelegate) engineHandler.target).target;
                            float density = platformViews.b.getResources().getDisplayMetrics().density;
                            if (platformViews.g.get(touchedViewId) != null) {
                                throw new ClassCastException();
                            }
                            Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + touchedViewId);
                            result.success(null);
                            return;
                        } catch (IllegalStateException e) {
                            result.error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    default:
                        result.notImplemented();
                        return;
                }
            }
            return;
        }
        // Kind 8 keeps a Dispatcher whose state is an EngineHandler; with null state the call goes
        // unanswered.
        Dispatcher dispatcher = (Dispatcher) this.target;
        if (dispatcher.state != null) {
            String method = (String) call.data;
            if (method.equals("Localization.getStringResource")) {
                // Arguments are a JSONObject with a required "key" and an optional "locale",
                // passed on as null when absent.
                JSONObject arguments = (JSONObject) call.state;
                try {
                    String key = arguments.getString("key");
                    String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                    result.success(((EngineHandler) dispatcher.state).getStringResource(key, locale));
                    return;
                } catch (JSONException e) {
                    // A missing "key" throws JSONException, reported as an error carrying its
                    // message.
                    result.error("error", e.getMessage(), null);
                    return;
                }
            }
            result.notImplemented();
        }
    }

    /**
     * Checks the exception first, then cancellation, then the result, so a task with an exception
     * is never reported as cancelled; without an exception the task must be a TaskImpl for the
     * cancelled flag to be read.
     */
    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            ((TaskCompletionSource) this.target).complete(ErrorUtils.toApiException(exception));
        } else if (((TaskImpl) task).cancelled) {
            ((TaskCompletionSource) this.target).cancel(null);
        } else {
            ((TaskCompletionSource) this.target).complete(task.getResult());
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        ((ResultCallback) this.target).onError(exception);
    }

    @Override
    public void onSuccess(Object result) {
        // Any throwable from onResult is routed to onError, so one callback can see onResult begin
        // and then onError for the same value.
        ResultCallback callback = (ResultCallback) this.target;
        try {
            callback.onResult(result);
        } catch (Throwable t) {
            callback.onError(t);
        }
    }

    public MethodChannelHandler(int kind) {
        this.kind = kind;
        // 14 gets an empty consent map, 19 a nested kind 20 handler, which runs this switch again
        // and gets a fresh TaskImpl, 29 a state holder starting at StateDefaults.INITIAL;
        // unmatched kinds keep a null target.
        switch (kind) {
            case 14:
                this.target = new EnumMap(ConsentType.class);
                return;
            case 19:
                this.target = new MethodChannelHandler(20);
                return;
            case 20:
                this.target = new TaskImpl();
                return;
            case 23:
                this.target = new androidx.lifecycle.z_2();
                return;
            case 29:
                this.target = new AtomicStateHolder(StateDefaults.INITIAL);
                return;
            default:
                return;
        }
    }

    public MethodChannelHandler(Config config, MeasurementContext measurementContext) {
        this.kind = 16;
        this.target = measurementContext;
    }

    public MethodChannelHandler(MeasurementRuntime runtime) {
        this.kind = 17;
        Objects.requireNonNull(runtime);
        this.target = runtime;
    }

    /**
     * Target must be a ClassLoader. Wraps consumer in a dynamic proxy implementing the Consumer
     * interface from that loader, registers it through the tracker's addWindowLayoutInfoListener
     * found by reflection, and returns a token with the remove method, tracker and the same proxy
     * so it can be unregistered later.
     */
    public ListenerToken registerWindowLayoutListener(Object windowInfoTracker, KClass valueClass, Activity activity, Function1 consumer) {
        try {
            ConsumerProxy consumerProxy = new ConsumerProxy(valueClass, consumer);
            Object proxy = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{loadConsumerClass()}, consumerProxy);
            Intrinsics.checkNotNullExpressionValue(proxy, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            // getMethod needs a public method, declared or inherited, with exactly these parameter
            // types, or NoSuchMethodException is thrown and rethrown unchecked.
            Method addMethod = windowInfoTracker.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loadConsumerClass());
            addMethod.invoke(windowInfoTracker, activity, proxy);
            Method removeMethod = windowInfoTracker.getClass().getMethod("removeWindowLayoutInfoListener", loadConsumerClass());
            return new ListenerToken(removeMethod, windowInfoTracker, proxy);
        } catch (Throwable e) {
            // rethrowUnchecked always throws, so this throw is never reached; it only lets the
            // compiler see the catch block cannot fall through without a return.
            throw rethrowUnchecked(e);
        }
    }

    public State getCurrentState() {
        // The holder stores NULL_SENTINEL in place of null, so it is turned back into null; any
        // other stored object is the current State.
        AtomicStateHolder atomicStateHolder = (AtomicStateHolder) this.target;
        Sentinel sentinel = Sentinels.NULL_SENTINEL;
        Object obj = AtomicStateHolder.UPDATER.get(atomicStateHolder);
        return (State) (obj == sentinel ? null : obj);
    }

    public void updateState(State newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        AtomicStateHolder atomicRef;
        Object sentinel;
        Object old;
        // Retried until compare-and-set succeeds, so an update by another thread between read and
        // write forces a fresh read and a new decision.
        do {
            atomicRef = (AtomicStateHolder) this.target;
            sentinel = Sentinels.NULL_SENTINEL;
            old = AtomicStateHolder.UPDATER.get(atomicRef);
            if (old == sentinel) {
                old = null;
            }
            State currentState = (State) old;
            // A terminal state or the initial default is always replaced by newState.
            if (!(currentState instanceof TerminalState) && !Intrinsics.areEqual(currentState, StateDefaults.INITIAL)) {
                if (!(currentState instanceof ActiveState)) {
                    // An idle state is kept, so the loop writes back the same object; a state that
                    // is not terminal, initial, active or idle throws.
                    if (!(currentState instanceof IdleState)) {
                        throw new UnreachableStateException();
                    }
                } else {
                    // An active state yields only to a strictly higher rank: with rank 2 stored,
                    // rank 3 replaces it, while rank 2 or 1 leaves it.
                    int rank = currentState.rank;
                    if (newState.rank > rank) {
                        currentState = newState;
                    }
                }
            } else {
                currentState = newState;
            }
            // Null goes back to the sentinel so the expected value is the object actually read,
            // and a null new value is stored as the sentinel.
            if (old == null) {
                old = sentinel;
            }
            if (currentState != null) {
                sentinel = currentState;
            }
        } while (!atomicRef.compareAndSet(old, sentinel));
    }

    /**
     * Does nothing unless the measurement context is enabled. Otherwise writes lastTimestamp, logs
     * elapsed realtime, sets the _sid user property, stores the session id, clears sessionPending,
     * then logs _s and, when a referrer is stored, _ssr carrying it.
     */
    public void beginSession(long timestamp) {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        runtime.checkInitialized();
        MeasurementContext measurementContext = (MeasurementContext) runtime.context;
        if (measurementContext.isEnabled()) {
            SessionPrefs prefs = measurementContext.prefs;
            MeasurementContext.requirePrefs(prefs);
            prefs.lastTimestamp.set(timestamp);
            Clock clock = measurementContext.clock;
            Objects.requireNonNull(clock);
            long realtimeMillis = SystemClock.elapsedRealtime();
            DiagnosticLogger logger = measurementContext.logger;
            MeasurementContext.requireLogger(logger);
            logger.info.logValue(Long.valueOf(realtimeMillis), "Session started, time");
            // Integer division truncates, so a timestamp of 12_999 gives session id 12, used for
            // the user property, the prefs and the _s bundle.
            long sessionId = timestamp / 1000;
            EventLogger eventLogger = measurementContext.eventLogger;
            MeasurementContext.requireEventLogger(eventLogger);
            eventLogger.setUserProperty(timestamp, Long.valueOf(sessionId), "auto", "_sid");
            MeasurementContext.requirePrefs(prefs);
            prefs.sessionId.set(sessionId);
            // Clearing the flag stops handleSessionTimeout from starting another session until an
            // expiry sets it again.
            prefs.sessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            MeasurementContext.requireEventLogger(eventLogger);
            eventLogger.logEvent(timestamp, bundle, "auto", "_s");
            String referrer = prefs.referrer.get();
            // TextUtils.isEmpty treats null and "" alike, so no _ssr event is logged without a
            // stored referrer.
            if (!TextUtils.isEmpty(referrer)) {
                Bundle sourceBundle = new Bundle();
                sourceBundle.putString("_ffr", referrer);
                MeasurementContext.requireEventLogger(eventLogger);
                eventLogger.logEvent(timestamp, sourceBundle, "auto", "_ssr");
            }
        }
    }

    public Class loadConsumerClass() throws ClassNotFoundException {
        // Throws ClassNotFoundException when the loader lacks the class;
        // registerWindowLayoutListener turns that into an unchecked throw.
        Class<?> consumerClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullExpressionValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    /**
     * Tests expiry against the wall clock; on expiry marks a session pending and starts it at once
     * only when this process has foreground importance. Otherwise the flag stays set, and the next
     * handleSessionTimeout sees it and calls beginSession.
     */
    public void checkForegroundSession() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        runtime.checkInitialized();
        MeasurementContext measurementContext = (MeasurementContext) runtime.context;
        SessionPrefs prefs = measurementContext.prefs;
        MeasurementContext.requirePrefs(prefs);
        Clock clock = measurementContext.clock;
        Objects.requireNonNull(clock);
        if (prefs.isExpired(System.currentTimeMillis())) {
            MeasurementContext.requirePrefs(prefs);
            prefs.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                DiagnosticLogger logger = measurementContext.logger;
                MeasurementContext.requireLogger(logger);
                logger.info.log("Detected application was in foreground");
                Objects.requireNonNull(clock);
                beginSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Expiry is tested with the given timestamp before lastTimestamp is overwritten with it; an
     * expired session sets pending and resets the tracker. A pending flag, set here or earlier by
     * checkForegroundSession, then makes beginSession run with the same timestamp.
     */
    public void handleSessionTimeout(long timestamp, boolean paused) {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        runtime.checkInitialized();
        runtime.checkNotMainThread();
        MeasurementContext measurementContext = (MeasurementContext) runtime.context;
        SessionPrefs prefs = measurementContext.prefs;
        MeasurementContext.requirePrefs(prefs);
        boolean expired = prefs.isExpired(timestamp);
        if (expired) {
            MeasurementContext.requirePrefs(prefs);
            prefs.sessionPending.set(true);
            measurementContext.getTracker().reset();
        }
        MeasurementContext.requirePrefs(prefs);
        prefs.lastTimestamp.set(timestamp);
        if (prefs.sessionPending.get()) {
            beginSession(timestamp);
        }
    }

    /**
     * Needs a kind 16 instance, whose target is the MeasurementContext; answers whether Log allows
     * DEBUG output for the logger's tag.
     */
    public boolean isDebugLoggable() {
        DiagnosticLogger logger = ((MeasurementContext) this.target).logger;
        MeasurementContext.requireLogger(logger);
        return Log.isLoggable(logger.tag(), Log.DEBUG);
    }

    /**
     * Needs a kind 14 instance; replaces any status already stored for that consent type.
     */
    public void putConsentSetting(ConsentType consentType, ConsentStatus status) {
        ((EnumMap) this.target).put(consentType, status);
    }

    // Maps a numeric consent source code to its status; unknown codes stay UNSET.
    public void setConsentFromCode(ConsentType consentType, int code) {
        ConsentStatus consentStatus;
        // Two codes share a status: -20 and 0 both map to API, while -30 gives TCF, -10 MANIFEST
        // and 30 INITIALIZATION.
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            consentStatus = ConsentStatus.INITIALIZATION;
                        } else {
                            consentStatus = ConsentStatus.UNSET;
                        }
                    } else {
                        consentStatus = ConsentStatus.API;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.target).put(consentType, consentStatus);
    }

    public MethodChannelHandler(EnumMap enumMap) {
        this.kind = 14;
        // Copies into a fresh map, so later puts on this instance leave the caller's map
        // unchanged.
        this.target = new EnumMap(ConsentType.class);
        ((EnumMap) this.target).putAll(enumMap);
    }

    public MethodChannelHandler(ExecutorMessenger messenger, int kind) {
        this.kind = kind;
        // 12 wires a scribe channel to a ScribeHandler holding this instance and leaves target
        // null; 13 keeps the system channel with no handler set; any other kind keeps a navigation
        // channel handled by a MessageAdapter.
        switch (kind) {
            case 12:
                ScribeHandler scribeHandler = new ScribeHandler(15, this);
                new BasicChannel(messenger, "flutter/scribe", Codecs.DEFAULT, null, 4).setMessageHandler(scribeHandler);
                return;
            case 13:
                this.target = new BasicChannel(messenger, "flutter/system", SystemCodecs.DEFAULT, null, 3);
                return;
            default:
                MessageAdapter navigationHandler = new MessageAdapter(8);
                BasicChannel navigationChannel = new BasicChannel(messenger, "flutter/navigation", Codecs.DEFAULT, null, 4);
                this.target = navigationChannel;
                navigationChannel.setMessageHandler(navigationHandler);
                return;
        }
    }

    // A leading "1" followed by one entry per consent type.
    @Override
    public String toString() {
        // Only kind 14 holds the consent map; other kinds use Object's default text.
        if (this.kind != 14) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("1");
        for (ConsentType consentType : ConsentType.values()) {
            ConsentStatus status = (ConsentStatus) ((EnumMap) this.target).get(consentType);
            // A type never set is written as UNSET's value, so each position lines up with the
            // type's place in ConsentType.values().
            if (status == null) {
                status = ConsentStatus.UNSET;
            }
            sb.append(status.getValue());
        }
        return sb.toString();
    }

    public MethodChannelHandler(Registry registry) {
        this.kind = 24;
        // The registry is not stored; the copy-on-write list lets readers iterate without locking
        // while each write copies the array.
        this.target = new CopyOnWriteArrayList();
    }

    public MethodChannelHandler(Context context, Uri uri) {
        this.kind = 22;
        // Returns null when no provider matches the URI, which close and query both check; an
        // unstable client lets this process survive if the provider's process dies.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws E {
        // The cast to E is unchecked and erased, so the original throwable leaves unchanged;
        // callers write throw rethrowUnchecked(e) to satisfy flow analysis.
        throw (E) e;
    }
}
