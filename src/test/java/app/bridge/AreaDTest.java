package app.bridge;

import static app.bridge2.MethodChannelHandler.isDialDigit;
import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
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
public class AreaDTest implements results.ResultCallback {
    Context ctx = RuntimeEnvironment.getApplication();
    List seen = new ArrayList();

    public void onResult(Object r) { seen.add(r); throw new IllegalStateException("boom"); }
    public void onError(Throwable e) { seen.add(e.getMessage()); }
    static MethodChannelHandler h(Object target) { return new MethodChannelHandler(0, target); }
    static Dispatcher d(Object state, Object data) { return new Dispatcher(0, state, data); }

    @Test
    public void settings() throws Exception {
        var server = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", ex -> { ex.sendResponseHeaders(200, 2); ex.getResponseBody().write("{}".getBytes()); ex.close(); });
        server.start();
        for (String path : new String[]{"ok", "404"}) {
            var cache = new File(ctx.getCacheDir(), path);
            var c = new SettingsController(ctx, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path, new engine.MultiHandler(3, null), cache, new InstallIdProvider(path));
            assertTrue(((TaskImpl) d(c, new workers.WorkerPool(Executors.newSingleThreadExecutor())).fetchSettings(null)).complete);
            var s = (Settings) ((AtomicReference) c.currentSettings).get();
            assertSame(s, ((TaskSource) ((AtomicReference) c.pendingResult).get()).task.result);
            assertEquals(s != null, cache.exists());
            if (s != null) assertEquals(s.expiresAt, new JSONObject(java.nio.file.Files.readString(cache.toPath())).getLong("expires_at"));
        }
        assertEquals("ok", ctx.getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", null));

        var a = new platform.SettingsConfig(1);
        var q = new ConcurrentLinkedQueue(List.of(a, "b"));
        new Dispatcher(15, new ChannelState(q), a).dispatchReply(null);
        assertArrayEquals(new Object[]{"b"}, q.toArray());
    }

    @Test
    public void viewsAndTrim() {
        var p = new LinearLayout(ctx);
        for (int i = 0; i < 4; i++) p.addView(new View(ctx), new LinearLayout.LayoutParams(100, 50));
        p.measure(0, 0);
        p.layout(0, 0, 300, 50);
        var d = new Dispatcher(new layout.ChildLayout(p));
        int startsIn = 1, endsIn = 6 << 9; // childStart > parentStart, childEnd <= parentEnd
        assertSame(p.getChildAt(1), d.findFocusableView(0, 4, startsIn, endsIn));
        assertSame(p.getChildAt(2), d.findFocusableView(0, 4, 0, endsIn));
        assertNull(d.findFocusableView(2, 2, startsIn, endsIn));

        var big = new StackTraceElement[2000];
        Arrays.setAll(big, i -> new StackTraceElement("C", "m", "F", i));
        d = new Dispatcher(new StackTrimmer[]{t -> Arrays.copyOf(t, 1100)});
        StackTraceElement[] small = Arrays.copyOf(big, 1024), out = d.trimStackTrace(big);
        assertSame(small, d.trimStackTrace(small));
        assertTrue(out.length == 1024 && out[511] == big[511] && out[512] == big[588]);
    }

    @Test
    public void specsAndValues() throws Exception {
        var d = d(null, "spec");
        var s = (model.FieldSpec) PluginApiUtils.wrapWithInterceptor(7, null, d);
        var held = (F1.M_2) s.properties.get(common.ProtoField.class);
        d.putHolder(null);
        assertTrue(s.name.equals("spec") && held.tag == 7 && s.properties.get(common.ProtoField.class) == held);

        assertEquals(1, d(Map.of("k", 1), null).getValue("k"));
        assertEquals(2, d(new JSONObject("{k:2}"), null).getValue("k"));
        assertNull(d(null, null).getValue("k"));
        assertThrows(ClassCastException.class, () -> d("x", null).getValue("k"));
    }

    static Object outcome(Exception ex, boolean cancelled, Object r) {
        var t = new TaskImpl();
        t.exception = ex;
        t.cancelled = cancelled;
        t.result = r;
        var src = new completion.TaskCompletionSource();
        h(src).onComplete(t);
        return src.future.isCancelled() ? "cancel" : src.future.handle((v, e) -> e != null ? e : v).join();
    }

    @Test
    public void tasks() {
        var io = new IOException();
        assertEquals(List.of(io, "cancel", "r"), List.of(outcome(io, true, "r"), outcome(null, true, "r"), outcome(null, false, "r")));

        h(this).onSuccess("r");
        h(this).onFailure(new Exception("bad"));
        assertEquals(List.of("r", "boom", "bad"), seen);
        var r = new MethodChannelHandler(19);
        r.resetListener();
        assertTrue(((TaskImpl) ((MethodChannelHandler) r.target).target).complete);

        futures.Completer c = new futures.Completer(), f = new futures.Completer();
        d(null, c).onComplete(null);
        d(null, f).onFailure(io);
        assertTrue(c.future.join() == null && f.future.isCompletedExceptionally());
    }

    @Test
    public void states() {
        var m = new MethodChannelHandler(29);
        State a = new ActiveState(2), t = new TerminalState(3), i = new IdleState(0);
        State[] in = {a, new ActiveState(1), t, i, new ActiveState(9)}, want = {a, a, t, i, i};
        for (int k = 0; k < 5; k++) {
            m.updateState(in[k]);
            assertSame(want[k], m.getCurrentState());
        }
        ((atomic.AtomicStateHolder) m.target).value = new State(5);
        assertThrows(exceptions.UnreachableStateException.class, () -> m.updateState(a));
    }

    public static class Tracker extends ArrayList<Consumer> {
        public void addWindowLayoutInfoListener(android.app.Activity a, Consumer c) { add(c); }
        public void removeWindowLayoutInfoListener(Consumer c) { remove(c); }
    }

    @Test
    public void windowAndProviders() throws Exception {
        var tr = new Tracker();
        h(getClass().getClassLoader()).registerWindowLayoutListener(tr, new jvm.Callback(String.class), null, seen::add);
        tr.get(0).accept("layout");
        assertEquals(List.of("layout"), seen);

        // AndroidOpenSSL is tried before Robolectric's Conscrypt.
        Security.addProvider(new Provider("AndroidOpenSSL", "1", "") {});
        assertEquals("AAndroidOpenSSL", h((ProviderFactory) (alg, p) -> alg + p.getName()).createWithProvider("A"));
        ProviderFactory fail = (alg, p) -> { throw new NoSuchAlgorithmException(p.getName()); };
        assertEquals("AndroidOpenSSL", assertThrows(GeneralSecurityException.class, () -> h(fail).createWithProvider("A")).getCause().getMessage());
        Security.removeProvider("AndroidOpenSSL");
    }

    public static class Words extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String sel, String[] args, String o) { return new MatrixCursor(new String[]{sel + args[0]}); }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contentLockSupplier() throws Exception {
        Robolectric.setupContentProvider(Words.class, "words");
        var uri = Uri.parse("content://words/all");
        var q = new MethodChannelHandler(ctx, uri);
        assertEquals("query = ?cat", q.query(uri, null, new String[]{"cat"}).getColumnName(0));
        q.close();
        assertTrue(Shadows.shadowOf((ContentProviderClient) q.target).isReleased());
        assertNull(new MethodChannelHandler(ctx, Uri.parse("content://none")).query(uri, null, null));

        var lock = Dispatcher.createProcessLock(ctx);
        assertNull(Dispatcher.createProcessLock(ctx));
        lock.release2();
        Dispatcher.createProcessLock(ctx).release2();

        assertEquals(ctx.getPackageName(), h(h(ctx)).get());
        assertTrue(isDialDigit('7') && isDialDigit('#') && isDialDigit('*') && !isDialDigit('+'));
    }
}
