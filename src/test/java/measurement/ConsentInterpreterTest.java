/*
 * Checks how MethodChannelHandler(14) folds consent codes into a five-character string, and how
 * invokeObjectMethod and getCheckedArgument dispatch on a scope and check argument counts.
 */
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
        MethodChannelHandler consent = new MethodChannelHandler(14);
        consent.setConsentFromCode(AD_STORAGE, -30);
        consent.setConsentFromCode(ANALYTICS_STORAGE, -20);
        consent.setConsentFromCode(AD_USER_DATA, -10);
        assertEquals("1TAM-", consent.toString());
        consent.setConsentFromCode(AD_STORAGE, 0);
        consent.setConsentFromCode(ANALYTICS_STORAGE, 5);
        consent.setConsentFromCode(AD_PERSONALIZATION, 30);
        assertEquals("1A-MI", consent.toString());
        EnumMap settings = new EnumMap(Map.of(AD_USER_DATA, analytics.ConsentStatus.TCF));
        // Clearing settings after construction still leaves the copy at "1--T-", so the test
        // expects the constructor to keep its own copy of the map.
        MethodChannelHandler copy = new MethodChannelHandler(settings);
        settings.clear();
        assertEquals("1--T-", copy.toString());
    }

    @Test
    public void interpreter() {
        j_2 scope = new j_2();
        scope.a.put("f", new h_2("f") {
            public n_2 e(B2.b_2 context, ArrayList args) {
                return (n_2) args.get(0);
            }
        });
        scope.a.put("x", n_2.O);
        B2.b_2 context = new B2.b_2(new messaging.EngineMessenger(), "js", null, null, 3);
        // The evaluator trims each argument's text, so " x " looks up key "x", which scope holds,
        // while " y " finds no key.
        context.V = (t_2) (evaluating, value) -> new n_2(value.a().trim());
        assertSame(n_2.P, invoke(scope, "f", context, args(n_2.P)));
        assertSame(n_2.O, invoke(scope, "hasOwnProperty", context, args(new n_2(" x "))));
        assertSame(n_2.P, invoke(scope, "hasOwnProperty", context, args(new n_2(" y "))));
        // Two arguments are rejected whether the name is a stored value, the hasOwnProperty
        // built-in or absent from scope.
        for (String bad : new String[] {"x", "hasOwnProperty", "g"}) {
            assertThrows(IllegalArgumentException.class, () -> invoke(scope, bad, context, args(n_2.O, n_2.P)));
        }
        // With the expected count of 2 met, index 1 returns the second argument; one argument
        // where two are required throws.
        assertSame(n_2.P, getCheckedArgument(w_2.ADD, 2, args(n_2.O, n_2.P), 1));
        assertThrows(IllegalArgumentException.class, () -> getCheckedArgument(w_2.ADD, 2, args(n_2.O), 0));
    }

    /**
     * Arrays.asList gives a fixed-size list of another class, so values are copied into the
     * ArrayList the methods under test take.
     */
    static ArrayList args(Object... values) {
        return new ArrayList(Arrays.asList(values));
    }

    static n_2 invoke(j_2 scope, String name, B2.b_2 context, ArrayList args) {
        return invokeObjectMethod(scope, new q_2(name), context, args);
    }
}
