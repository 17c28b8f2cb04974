/*
 * Checks static helpers from PluginApiUtils. The first test merges two option sets by priority and
 * merges J_2.x values part by part. Other tests read typed options from a k0 with and without
 * defaults, and wrap a capture result in a Dispatcher of kind 29. The rest size tagged and varint
 * fields and exercise small map, cast and string helpers.
 */
package app.bridge;

import static app.bridge.PluginApiUtils.*;
import static androidx.camera.core.impl.z_2.*;
import static org.junit.Assert.*;

import androidx.camera.core.impl.*;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;

public class CameraOptionsTest {
    @Test
    public void mergeOverridesByPriorityAndJxByPart() {
        // Merging two nulls yields the shared S_2.V instance itself.
        assertSame(S_2.V, mergeConfigs(null, null));
        P_2 base = P_2.d(), extended = P_2.d();
        base.s(k0.D, OPTIONAL, 1);
        // k0.D is set in both sets: the extended REQUIRED 2 must win over the base OPTIONAL 1.
        extended.s(k0.D, REQUIRED, 2);
        // k0.H exists only in base, so its 5 should carry through the merge unchanged.
        base.s(k0.H, OPTIONAL, 5);
        K.a_2 baseData = new K.a_2();
        K.c extendedState = new K.c();
        base.s(J_2.x, OPTIONAL, new K.b_2(baseData, new K.c(), null));
        // The extended value leaves its first part null and sets its second, so the merged parts
        // should be baseData from base and extendedState from extended.
        extended.s(J_2.x, OPTIONAL, new K.b_2(null, extendedState, null));
        S_2 merged = mergeConfigs(extended, base);
        K.b_2 parts = (K.b_2) merged.c(J_2.x);
        // Expected: 2 from extended, 5 from base, then the part-by-part result for J_2.x.
        assertEquals(List.of(2, 5, baseData, extendedState), List.of(merged.c(k0.D), merged.c(k0.H), parts.a, parts.b));
        // With no base, extended's J_2.x value comes back as the same object, not as a merged
        // copy.
        assertSame(extended.c(J_2.x), mergeConfigs(extended, null).c(J_2.x));
    }

    @Test
    public void accessorsReadK0WithDefaults() {
        k0 config = new k0();
        // An empty k0 gives false, false, 0, the shared t_2.c, and the supplied default "d".
        assertEquals(List.of(false, false, 0, z.t_2.c, "d"), List.of(getBooleanOptionG(config), getBooleanOptionH(config),
                getIntOptionOrDefault(config), getTargetOption(config), getStringOptionOrDefault(config, "d")));
        // getIntOption has no default, so reading a missing k0.D throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> getIntOption(config));
        m0_2 captureConfig = new m0_2();
        config.s(k0.I, OPTIONAL, captureConfig);
        config.s(k0.D, REQUIRED, 8);
        // k0.D is now held at REQUIRED 8 and OPTIONAL 7. Plain reads give 8, findOptionValue at
        // OPTIONAL gives 7, getOptionConfig gives REQUIRED, and getAllOptionsFor lists both
        // priorities.
        config.s(k0.D, OPTIONAL, 7);
        config.s(k0.G, OPTIONAL, true);
        config.s(E.k_2.b, OPTIONAL, "s");
        assertEquals(List.of(captureConfig, 8, 8, 7, REQUIRED, "s", true, true, EnumSet.of(REQUIRED, OPTIONAL)),
                List.of(getCaptureConfigOption(config), getIntOption(config), getOptionValueOrDefault(config, k0.D, 0),
                        findOptionValue(config, k0.D, OPTIONAL), getOptionConfig(config, k0.D), getStringOption(config),
                        getBooleanOptionG(config), containsOption(config, k0.G), getAllOptionsFor(config, k0.D)));
        // applyOption must hand options to the consumer in the same order that getAllOptions lists
        // them.
        List<c> seen = new ArrayList<>();
        applyOption(config, seen::add);
        assertEquals(List.copyOf(getAllOptions(config)), seen);
    }

    @Test
    public void captureResultWrapper() {
        // With no arguments, captureResult returns null.
        assertNull(captureResult());
        Dispatcher none = new Dispatcher(29, null, null);
        // With null data, a kind 29 Dispatcher reports UNKNOWN for c, g and h, throws
        // IllegalStateException from b, and returns null from e.
        assertEquals(List.of(m_2.UNKNOWN, l_2.UNKNOWN, k_2.UNKNOWN), List.of(none.c(), none.g(), none.h()));
        assertThrows(IllegalStateException.class, none::b);
        assertNull(none.e());
        // b() is 42, the rest null, not UNKNOWN.
        Dispatcher wrapper = new Dispatcher(29, null, Proxy.newProxyInstance(n_2.class.getClassLoader(),
                new Class[] {n_2.class}, (proxy, method, args) -> method.getName().equals("b") ? 42L : null));
        assertEquals(Arrays.asList(42L, null, null, null), Arrays.asList(wrapper.b(), wrapper.c(), wrapper.g(), wrapper.h()));
    }

    @Test
    public void tagSizeIsOneByteUpToField15() {
        // Field 15 fits a one-byte tag and field 16 needs two bytes, so the same payload sizes
        // differ by one: 9 versus 10.
        assertEquals(9, computeTaggedSize(15, 3, 5));
        assertEquals(10, computeTaggedSize(16, 3, 5));
        // With both values zero, field 16 comes to 2, the size of its two-byte tag.
        assertEquals(2, computeTagSizes(16, 0, 0));
        // 1 << 28 needs 29 bits, and at 7 bits per varint byte that takes 5 bytes; the three zero
        // arguments add nothing to the result.
        assertEquals(5, computeVarintSizes(1 << 28, 0, 0, 0));
    }

    @Test
    public void mapRejectAndConcatHelpers() {
        HashMap source = new HashMap(Map.of("k", 1));
        // The map is copied: changing source to 2 afterwards leaves copy at 1.
        Map copy = toUnmodifiableMap(source);
        source.put("k", 2);
        assertEquals(1, copy.get("k"));
        // rejectNonNullQ accepts null without throwing.
        rejectNonNullQ(null);
        // rejectNonNullE rejects an E0_2 with ClassCastException.
        assertThrows(ClassCastException.class, () -> rejectNonNullE(new E0_2()));
        // Expected: a1b2 from four parts, ab from two, and c from three where the empty strings
        // add nothing.
        assertEquals("a1b2abc", concatFourParts("a", 1, "b", 2) + concatTwoStrings("a", "b") + concatThreeStrings("", "", "c"));
    }
}
