package measurement;

import static org.junit.Assert.*;

import android.util.Log;
import android.util.Pair;
import app.bridge.Dispatcher;
import app.bridge2.MethodChannelHandler;
import com.google.android.gms.internal.measurement.*;
import events.OnEventListener;
import java.util.ArrayList;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    MeasurementContext c = new MeasurementContext(RuntimeEnvironment.getApplication(), "app");
    EventLogger l = c.eventLogger;

    static void off(Callable<?> task) throws Exception {
        Executors.newSingleThreadExecutor().submit(task).get();
    }

    @Test
    public void failedTriggerRegistration() throws Exception {
        UriTrigger t = new UriTrigger("u", 3, 1L);
        Dispatcher d = new Dispatcher(l, t);
        off(() -> {
            d.onFailure(new IllegalStateException("x"));
            assertNull(l.retryTask);
            d.onFailure(new RuntimeException());
            assertEquals(2, l.retryDelaySeconds);
            Future f = l.retryTask.future;
            f.get();
            assertSame(t, l.service.trigger);
            l.retryDelaySeconds = 33;
            d.onFailure(new RuntimeException());
            assertEquals(1, l.retryDelaySeconds);
            assertSame(f, l.retryTask.future);
            new Dispatcher(l, new UriTrigger("v", 7, 9L)).onFailure(new SecurityException("no"));
            assertEquals(9L, (long) c.prefs.getUriSources().get(7));
            assertEquals(1, l.pendingTriggers().size());
            MeasurementFlags.classifyTriggerErrors.value = false;
            d.onFailure(new SecurityException("no"));
            assertEquals(2, l.pendingTriggers().size());
            return null;
        });
        MeasurementFlags.classifyTriggerErrors.value = true;
    }

    Object lastEvent() {
        return ((Pair) l.events.get(l.events.size() - 1)).first;
    }

    @Test
    public void sessions() throws Exception {
        MethodChannelHandler h = new MethodChannelHandler(new MeasurementRuntime(c));
        c.enabled = false;
        h.beginSession(5000L);
        c.enabled = true;
        h.beginSession(5000L);
        assertEquals(5L, l.userProperties.get("_sid"));
        assertEquals(1, l.events.size());
        assertEquals("_s", lastEvent());
        c.prefs.referrer.set("ref");
        assertThrows(IllegalStateException.class, () -> h.handleSessionTimeout(1805001L, false));
        off(() -> {
            h.handleSessionTimeout(1805001L, false);
            return null;
        });
        assertTrue(c.tracker.startedAt > 0);
        assertEquals(1805L, (long) c.prefs.sessionId.get());
        assertEquals("_ssr", lastEvent());
        h.checkForegroundSession();
        assertTrue(c.prefs.sessionId.get() > 1805L);
    }

    @Test
    public void addEventListener() {
        o0_2 client = new o0_2();
        ArrayList registered = new ArrayList();
        MethodChannelHandler h = new MethodChannelHandler(0, client);
        OnEventListener a = (o, n, p, t) -> { }, b = (o, n, p, t) -> { };
        h.addEventListener(a);
        assertTrue(registered.isEmpty());
        client.bind(registered::add);
        h.addEventListener(b);
        h.addEventListener(b);
        assertEquals(2, registered.size());
        assertSame(b, ((l0_2) registered.get(1)).a);
    }

    @Test
    public void isDebugLoggable() {
        MethodChannelHandler h = new MethodChannelHandler(new config.Config(), c);
        assertFalse(h.isDebugLoggable());
        ShadowLog.setLoggable("FA", Log.DEBUG);
        assertTrue(h.isDebugLoggable());
    }
}
