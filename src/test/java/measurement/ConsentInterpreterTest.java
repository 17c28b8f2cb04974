package measurement;

import static analytics.ConsentType.*;
import static app.bridge.PluginApiUtils.*;
import static org.junit.Assert.*;

import app.bridge2.MethodChannelHandler;
import com.google.android.gms.internal.measurement.*;
import java.util.*;
import org.junit.Test;

public class ConsentInterpreterTest {
    @Test
    public void consent() {
        MethodChannelHandler h = new MethodChannelHandler(14);
        h.setConsentFromCode(AD_STORAGE, -30);
        h.setConsentFromCode(ANALYTICS_STORAGE, -20);
        h.setConsentFromCode(AD_USER_DATA, -10);
        assertEquals("1TAM-", h.toString());
        h.setConsentFromCode(AD_STORAGE, 0);
        h.setConsentFromCode(ANALYTICS_STORAGE, 5);
        h.setConsentFromCode(AD_PERSONALIZATION, 30);
        assertEquals("1A-MI", h.toString());
        EnumMap m = new EnumMap(Map.of(AD_USER_DATA, analytics.ConsentStatus.TCF));
        MethodChannelHandler copy = new MethodChannelHandler(m);
        m.clear();
        assertEquals("1--T-", copy.toString());
    }

    @Test
    public void interpreter() {
        j_2 scope = new j_2();
        scope.a.put("f", new h_2("f") {
            public n_2 e(B2.b_2 c, ArrayList a) {
                return (n_2) a.get(0);
            }
        });
        scope.a.put("x", n_2.O);
        B2.b_2 ctx = new B2.b_2(new messaging.EngineMessenger(), "js", null, null, 3);
        ctx.V = (t_2) (c, v) -> new n_2(v.a().trim());
        assertSame(n_2.P, invoke(scope, "f", ctx, args(n_2.P)));
        assertSame(n_2.O, invoke(scope, "hasOwnProperty", ctx, args(new n_2(" x "))));
        assertSame(n_2.P, invoke(scope, "hasOwnProperty", ctx, args(new n_2(" y "))));
        for (String bad : new String[] {"x", "hasOwnProperty", "g"}) {
            assertThrows(IllegalArgumentException.class, () -> invoke(scope, bad, ctx, args(n_2.O, n_2.P)));
        }
        assertSame(n_2.P, getCheckedArgument(w_2.ADD, 2, args(n_2.O, n_2.P), 1));
        assertThrows(IllegalArgumentException.class, () -> getCheckedArgument(w_2.ADD, 2, args(n_2.O), 0));
    }

    static ArrayList args(Object... a) {
        return new ArrayList(Arrays.asList(a));
    }

    static n_2 invoke(j_2 scope, String name, B2.b_2 ctx, ArrayList args) {
        return invokeObjectMethod(scope, new q_2(name), ctx, args);
    }
}
