/*
 * Tests measurement components built on one MeasurementContext: trigger-registration failures and
 * their retry scheduling, session start and timeout, event listener registration, and debug
 * logging. Calls that refuse the main thread run on a worker through offMainThread.
 */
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
    /**
     * Built fresh for each test method, so logger state and prefs don't carry between tests.
     */
    MeasurementContext context = new MeasurementContext(RuntimeEnvironment.getApplication(), "app");
    EventLogger logger = context.eventLogger;

    /**
     * get() blocks until the task ends and rethrows whatever it threw inside an
     * ExecutionException, so an assertion failing in the task still fails the test.
     */
    static void offMainThread(Callable<?> task) throws Exception {
        Executors.newSingleThreadExecutor().submit(task).get();
    }

    @Test
    public void failedTriggerRegistration() throws Exception {
        UriTrigger trigger = new UriTrigger("u", 3, 1L);
        Dispatcher callback = new Dispatcher(logger, trigger);
        offMainThread(() -> {
            callback.onFailure(new IllegalStateException("x"));
            // An IllegalStateException is expected to schedule no retry, while the plain
            // RuntimeException after it schedules one with a delay of 2.
            assertNull(logger.retryTask);
            callback.onFailure(new RuntimeException());
            assertEquals(2, logger.retryDelaySeconds);
            Future retry = logger.retryTask.future;
            // Waiting on the retry future lets the test see the trigger handed to the service.
            retry.get();
            assertSame(trigger, logger.service.trigger);
            // With the delay preset to 33, the next failure is expected to reset it to 1 and keep
            // the retry already scheduled rather than start another.
            logger.retryDelaySeconds = 33;
            callback.onFailure(new RuntimeException());
            assertEquals(1, logger.retryDelaySeconds);
            assertSame(retry, logger.retryTask.future);
            // A SecurityException stores source 7 with value 9 in prefs and queues the trigger as
            // pending.
            new Dispatcher(logger, new UriTrigger("v", 7, 9L)).onFailure(new SecurityException("no"));
            assertEquals(9L, (long) context.prefs.getUriSources().get(7));
            assertEquals(1, logger.pendingTriggers().size());
            // With classification off, the first trigger's SecurityException is queued too, making
            // two pending.
            MeasurementFlags.classifyTriggerErrors.value = false;
            callback.onFailure(new SecurityException("no"));
            assertEquals(2, logger.pendingTriggers().size());
            return null;
        });
        MeasurementFlags.classifyTriggerErrors.value = true;
    }

    Object lastEvent() {
        // Each logged event is a Pair whose first element is the event name.
        return ((Pair) logger.events.get(logger.events.size() - 1)).first;
    }

    @Test
    public void sessions() throws Exception {
        MethodChannelHandler handler = new MethodChannelHandler(new MeasurementRuntime(context));
        // While disabled, beginSession logs nothing, so the single event counted below comes from
        // the enabled call.
        context.enabled = false;
        handler.beginSession(5000L);
        context.enabled = true;
        handler.beginSession(5000L);
        // The session id is the start time in seconds: 5000 ms gives 5.
        assertEquals(5L, logger.userProperties.get("_sid"));
        assertEquals(1, logger.events.size());
        assertEquals("_s", lastEvent());
        context.prefs.referrer.set("ref");
        // On the calling thread the timeout check throws; the same call on a worker thread goes
        // through.
        assertThrows(IllegalStateException.class, () -> handler.handleSessionTimeout(1805001L, false));
        offMainThread(() -> {
            handler.handleSessionTimeout(1805001L, false);
            return null;
        });
        // 1805001 ms truncates to 1805 s, which becomes the new session id; with a referrer
        // stored, the last event is "_ssr".
        assertEquals(1805L, (long) context.prefs.sessionId.get());
        assertEquals("_ssr", lastEvent());
        handler.checkForegroundSession();
        // checkForegroundSession is expected to start another session whose id exceeds 1805.
        assertTrue(context.prefs.sessionId.get() > 1805L);
    }

    @Test
    public void addEventListener() {
        o0_2 client = new o0_2();
        ArrayList registered = new ArrayList();
        MethodChannelHandler handler = new MethodChannelHandler(0, client);
        OnEventListener first = (origin, name, params, timestamp) -> { }, second = (origin, name, params, timestamp) -> { };
        // Before the client is bound, nothing reaches registered.
        handler.addEventListener(first);
        assertTrue(registered.isEmpty());
        client.bind(registered::add);
        handler.addEventListener(second);
        handler.addEventListener(second);
        // After binding, two entries reach registered even though second was added twice, and the
        // entry at index 1 wraps second.
        assertEquals(2, registered.size());
        assertSame(second, ((l0_2) registered.get(1)).a);
        // The client's registration now throws SecurityException; the test expects
        // addEventListener to absorb it, since no exception is asserted.
        client.f = listener -> { throw new SecurityException(); };
        handler.addEventListener((origin, name, params, timestamp) -> { });
    }

    @Test
    public void isDebugLoggable() {
        MethodChannelHandler handler = new MethodChannelHandler(new config.Config(), context);
        assertFalse(handler.isDebugLoggable());
        // ShadowLog reports a tag loggable only at the levels set for it, so raising "FA" to DEBUG
        // flips the result.
        ShadowLog.setLoggable("FA", Log.DEBUG);
        assertTrue(handler.isDebugLoggable());
    }
}
