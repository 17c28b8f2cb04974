/*
 * Checks a wide set of helpers through Dispatcher and MethodChannelHandler instances, most built
 * with an integer kind as the first argument. Covered areas: a settings fetch and cache against a
 * local HTTP server, a queue step, focusable-view search, stack trimming, field specs, map and
 * JSON lookups, task and future completion, state transitions, window layout listeners, security
 * provider fallback, content queries and a process lock. The class serves as its own
 * ResultCallback: onResult records a value and then throws, and onError records the message, so
 * the tests can see where a throwing callback ends up.
 */
package app.bridge;

import static app.bridge2.MethodChannelHandler.isDialDigit;
import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.bridge2.*;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import settings.*;
import states.*;
import support.*;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTasksTest implements results.ResultCallback {
    /**
     * The Robolectric application context, used for cache files, shared preferences and content
     * providers.
     */
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Records callback and listener values in the order they arrive.
     */
    List seen = new ArrayList();

    public void onResult(Object result) { seen.add(result); throw new IllegalStateException("boom"); }
    public void onError(Throwable error) { seen.add(error.getMessage()); }
    static MethodChannelHandler handler(Object target) { return new MethodChannelHandler(0, target); }
    static Dispatcher dispatcher(Object state, Object data) { return new Dispatcher(0, state, data); }

    @Test
    public void settings() throws Exception {
        // Port 0 picks a free port. Only /ok has a handler, so /404 gets the server's default 404
        // answer.
        var server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The content length of 2 matches the two bytes of {}.
        server.createContext("/ok", ex -> { ex.sendResponseHeaders(200, 2); ex.getResponseBody().write("{}".getBytes()); ex.close(); });
        server.start();
        // The same fetch is run once against a path that succeeds and once against a path that
        // fails.
        for (String path : new String[]{"ok", "404"}) {
            var cache = new File(context.getCacheDir(), path);
            // Each run gets its own cache file and install id, both named after the path.
            var controller = new SettingsController(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path, new engine.MultiHandler(3, null), cache, new InstallIdProvider(path));
            // Both runs must return a completed TaskImpl, so a failed request still completes the
            // task.
            assertTrue(((TaskImpl) dispatcher(controller, new workers.WorkerPool(Executors.newSingleThreadExecutor())).fetchSettings(null)).complete);
            var settings = (Settings) ((AtomicReference) controller.currentSettings).get();
            // The published settings and the pending task's result must be the same object; on the
            // 404 run both are null.
            assertSame(settings, ((TaskSource) ((AtomicReference) controller.pendingResult).get()).task.result);
            // A cache file must exist only when settings were fetched.
            assertEquals(settings != null, cache.exists());
            // The cached JSON stores the expiry under expires_at, matching the parsed Settings.
            if (settings != null) assertEquals(settings.expiresAt, new JSONObject(java.nio.file.Files.readString(cache.toPath())).getLong("expires_at"));
        }
        // The 404 run ran second and did not overwrite the stored id, so it is still ok.
        assertEquals("ok", context.getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", null));

        var config = new platform.SettingsConfig(1);
        var queue = new ConcurrentLinkedQueue(List.of(config, "b"));
        // A kind 15 Dispatcher with config as data must remove that entry from the ChannelState
        // queue, leaving only b.
        new Dispatcher(15, new ChannelState(queue), config).dispatchReply(null);
        assertArrayEquals(new Object[]{"b"}, queue.toArray());
    }

    @Test
    public void viewsAndTrim() {
        var parent = new LinearLayout(context);
        // Four 100 px children in a horizontal layout 300 px wide start at 0, 100, 200 and 300, so
        // the last one starts at the parent's end.
        for (int i = 0; i < 4; i++) parent.addView(new View(context), new LinearLayout.LayoutParams(100, 50));
        parent.measure(0, 0);
        parent.layout(0, 0, 300, 50);
        var finder = new Dispatcher(new layout.ChildLayout(parent));
        int startsIn = 1, endsIn = 6 << 9; // childStart > parentStart, childEnd <= parentEnd
        // With both conditions, child 0 fails because it starts exactly at the parent's start;
        // child 1, spanning 100 to 200, is the first match.
        assertSame(parent.getChildAt(1), finder.findFocusableView(0, 4, startsIn, endsIn));
        // With 0 for the start flags, the search is expected to pick child 2 instead.
        assertSame(parent.getChildAt(2), finder.findFocusableView(0, 4, 0, endsIn));
        // An empty range from 2 to 2 finds nothing.
        assertNull(finder.findFocusableView(2, 2, startsIn, endsIn));

        var big = new StackTraceElement[2000];
        Arrays.setAll(big, i -> new StackTraceElement("C", "m", "F", i));
        // The supplied trimmer only cuts to 1100 frames, which is still over the 1024 cap.
        var trimmer = new Dispatcher(new StackTrimmer[]{trace -> Arrays.copyOf(trace, 1100)});
        StackTraceElement[] small = Arrays.copyOf(big, 1024), out = trimmer.trimStackTrace(big);
        // A trace of exactly 1024 frames is at the cap and comes back as the same array.
        assertSame(small, trimmer.trimStackTrace(small));
        // From 1100 frames the first and last 512 are kept: the tail starts at 1100 - 512 = 588
        // and lands at index 512.
        assertTrue(out.length == 1024 && out[511] == big[511] && out[512] == big[588]);
    }

    @Test
    public void specsAndValues() throws Exception {
        var specs = dispatcher(null, "spec");
        // The Dispatcher data "spec" becomes the FieldSpec name, and 7 becomes the tag of the
        // F1.M_2 stored under ProtoField.
        var spec = (model.FieldSpec) PluginApiUtils.wrapWithInterceptor(7, null, specs);
        var held = (F1.M_2) spec.properties.get(common.ProtoField.class);
        // putHolder(null) must leave the held property in place, which the next line checks.
        specs.putHolder(null);
        assertTrue(spec.name.equals("spec") && held.tag == 7 && spec.properties.get(common.ProtoField.class) == held);

        // getValue reads a Map or a JSONObject by key. A null state gives null, and a state of any
        // other type fails with ClassCastException.
        assertEquals(1, dispatcher(Map.of("k", 1), null).getValue("k"));
        assertEquals(2, dispatcher(new JSONObject("{k:2}"), null).getValue("k"));
        assertNull(dispatcher(null, null).getValue("k"));
        assertThrows(ClassCastException.class, () -> dispatcher("x", null).getValue("k"));
    }

    /**
     * Feeds a hand-built TaskImpl to a kind 0 handler wrapping a TaskCompletionSource. It reports
     * "cancel" for a cancelled future, the plain value on success, or a one-element list holding
     * the error.
     */
    static Object outcome(Exception exception, boolean cancelled, Object result) {
        var task = new TaskImpl();
        task.exception = exception;
        task.cancelled = cancelled;
        task.result = result;
        var source = new completion.TaskCompletionSource();
        handler(source).onComplete(task);
        return source.future.isCancelled() ? "cancel" : source.future.handle((value, error) -> error != null ? List.of(error) : value).join();
    }

    @Test
    public void tasks() throws Exception {
        var failure = new IOException();
        // An exception wins over cancelled, and cancelled wins over a result. A result that is
        // itself an exception comes through as a plain value, not as an error.
        assertEquals(List.of(List.of(failure), "cancel", "r", failure), List.of(outcome(failure, true, "r"), outcome(null, true, "r"), outcome(null, false, "r"), outcome(null, false, failure)));

        handler(this).onSuccess("r");
        handler(this).onFailure(new Exception("bad"));
        // onResult records r and then throws boom. The handler routes that to onError, which
        // records boom before the separate bad failure.
        assertEquals(List.of("r", "boom", "bad"), seen);
        var listener = new MethodChannelHandler(19);
        // Kind 19 resetListener must complete the TaskImpl held two target levels down.
        listener.resetListener();
        assertTrue(((TaskImpl) ((MethodChannelHandler) listener.target).target).complete);

        var completers = new ArrayList<Completer>();
        var done = CallbackToFutureAdapter.getFuture(completers::add);
        var failed = CallbackToFutureAdapter.getFuture(completers::add);
        // A Dispatcher with a Completer as data must set the future to null on onComplete and fail
        // it on onFailure.
        dispatcher(null, completers.get(0)).onComplete(null);
        dispatcher(null, completers.get(1)).onFailure(failure);
        assertNull(done.get());
        assertThrows(ExecutionException.class, failed::get);
    }

    @Test
    public void states() {
        var holder = new MethodChannelHandler(29);
        State active = new ActiveState(2), terminal = new TerminalState(3), idle = new IdleState(0);
        // Expected: ActiveState 1 after ActiveState 2 is ignored, TerminalState replaces it,
        // IdleState replaces the terminal state, and ActiveState 9 after idle is ignored.
        State[] given = {active, new ActiveState(1), terminal, idle, new ActiveState(9)}, kept = {active, active, terminal, idle, idle};
        for (int step = 0; step < 5; step++) {
            holder.updateState(given[step]);
            assertSame(kept[step], holder.getCurrentState());
        }
        ((atomic.AtomicStateHolder) holder.target).value = new State(5);
        // With a plain State of rank 5 placed directly in the holder, no transition applies, so
        // updateState throws UnreachableStateException.
        assertThrows(exceptions.UnreachableStateException.class, () -> holder.updateState(active));
    }

    /**
     * Records added listeners in order so the test can invoke them directly, and drops them on
     * removal.
     */
    public static class Tracker extends ArrayList<Consumer> {
        public void addWindowLayoutInfoListener(android.app.Activity activity, Consumer consumer) { add(consumer); }
        public void removeWindowLayoutInfoListener(Consumer consumer) { remove(consumer); }
    }

    @Test
    public void windowAndProviders() throws Exception {
        var tracker = new Tracker();
        // Registration must add one Consumer to tracker that forwards each layout value to
        // seen::add.
        handler(getClass().getClassLoader()).registerWindowLayoutListener(tracker, kotlin.jvm.JvmClassMappingKt.getKotlinClass(String.class), null, seen::add);
        tracker.get(0).accept("layout");
        assertEquals(List.of("layout"), seen);

        // AndroidOpenSSL is tried before Robolectric's Conscrypt.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") {});
        // The factory echoes the algorithm plus the provider name, so the result shows which
        // provider produced it.
        assertEquals("AAndroidOpenSSL", handler((ProviderFactory) (algorithm, provider) -> algorithm + provider.getName()).createWithProvider("A"));
        ProviderFactory fail = (algorithm, provider) -> { throw new NoSuchAlgorithmException(provider.getName()); };
        // When every attempt throws, the GeneralSecurityException's cause is the exception from
        // the AndroidOpenSSL attempt.
        assertEquals("AndroidOpenSSL", assertThrows(GeneralSecurityException.class, () -> handler(fail).createWithProvider("A")).getCause().getMessage());
        // Removed so the added provider does not stay registered for later tests.
        Security.removeProvider("AndroidOpenSSL");
    }

    /**
     * Answers every query with an empty cursor whose one column is named from selection plus the
     * first argument, so the test can read back what the caller passed.
     */
    public static class Words extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(new String[]{selection + args[0]}); }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contentLockSupplier() throws Exception {
        Robolectric.setupContentProvider(Words.class, "words");
        var uri = Uri.parse("content://words/all");
        var query = new MethodChannelHandler(context, uri);
        try (Cursor rows = query.query(uri, null, new String[]{"cat"})) {
            // The column name query = ?cat shows the selection query = ? and the argument cat
            // reached the provider unchanged.
            assertEquals("query = ?cat", rows.getColumnName(0));
        }
        query.close();
        // close must release the underlying ContentProviderClient.
        assertTrue(Shadows.shadowOf((ContentProviderClient) query.target).isReleased());
        // An authority with no provider makes query return null instead of throwing.
        assertNull(new MethodChannelHandler(context, Uri.parse("content://none")).query(uri, null, null));

        var lock = Dispatcher.createProcessLock(context);
        // While the first lock is held, a second createProcessLock returns null; after release a
        // new lock can be taken and released.
        assertNull(Dispatcher.createProcessLock(context));
        lock.release();
        Dispatcher.createProcessLock(context).release();

        // A handler wrapped around a handler over the context must return the package name from
        // get.
        assertEquals(context.getPackageName(), handler(handler(context)).get());
        // isDialDigit accepts digits, # and *, but not +.
        assertTrue(isDialDigit('7') && isDialDigit('#') && isDialDigit('*') && !isDialDigit('+'));
    }
}
