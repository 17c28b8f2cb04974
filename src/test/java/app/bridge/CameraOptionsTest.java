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
        assertSame(S_2.V, mergeConfigs(null, null));
        P_2 base = P_2.d(), ext = P_2.d();
        base.s(k0.D, OPTIONAL, 1);
        ext.s(k0.D, REQUIRED, 2);
        base.s(k0.H, OPTIONAL, 5);
        K.a_2 a = new K.a_2();
        K.c c = new K.c();
        base.s(J_2.x, OPTIONAL, new K.b_2(a, new K.c(), null));
        ext.s(J_2.x, OPTIONAL, new K.b_2(null, c, null));
        S_2 m = mergeConfigs(ext, base);
        K.b_2 x = (K.b_2) m.c(J_2.x);
        assertEquals(List.of(2, 5, a, c), List.of(m.c(k0.D), m.c(k0.H), x.a, x.b));
    }

    @Test
    public void accessorsReadK0WithDefaults() {
        k0 k = new k0();
        assertEquals(List.of(false, false, 0, z.t_2.c, "d"), List.of(getBooleanOptionG(k), getBooleanOptionH(k),
                getIntOptionOrDefault(k), getTargetOption(k), getStringOptionOrDefault(k, "d")));
        assertThrows(IllegalArgumentException.class, () -> getIntOption(k));
        m0_2 cap = new m0_2();
        k.s(k0.I, OPTIONAL, cap);
        k.s(k0.D, REQUIRED, 8);
        k.s(k0.D, OPTIONAL, 7);
        k.s(k0.G, OPTIONAL, true);
        k.s(E.k_2.b, OPTIONAL, "s");
        assertEquals(List.of(cap, 8, 8, 7, REQUIRED, "s", true, true, EnumSet.of(REQUIRED, OPTIONAL)),
                List.of(getCaptureConfigOption(k), getIntOption(k), getOptionValueOrDefault(k, k0.D, 0),
                        findOptionValue(k, k0.D, OPTIONAL), getOptionConfig(k, k0.D), getStringOption(k),
                        getBooleanOptionG(k), containsOption(k, k0.G), getAllOptionsFor(k, k0.D)));
        List<c> seen = new ArrayList<>();
        applyOption(k, seen::add);
        assertEquals(List.copyOf(getAllOptions(k)), seen);
    }

    @Test
    public void captureResultWrapper() {
        Dispatcher none = new Dispatcher(29, null, null);
        assertEquals(List.of(m_2.UNKNOWN, l_2.UNKNOWN, k_2.UNKNOWN), List.of(none.c(), none.g(), none.h()));
        assertThrows(IllegalStateException.class, none::b);
        assertNull(none.e());
        // b() is 42, the rest null, not UNKNOWN.
        Dispatcher w = new Dispatcher(29, null, Proxy.newProxyInstance(n_2.class.getClassLoader(),
                new Class[] {n_2.class}, (p, m, a) -> m.getName().equals("b") ? 42L : null));
        assertEquals(Arrays.asList(42L, null, null, null), Arrays.asList(w.b(), w.c(), w.g(), w.h()));
    }

    @Test
    public void tagSizeIsOneByteUpToField15() {
        assertEquals(9, computeTaggedSize(15, 3, 5));
        assertEquals(10, computeTaggedSize(16, 3, 5));
        assertEquals(2, computeTagSizes(16, 0, 0));
        assertEquals(5, computeVarintSizes(1 << 28, 0, 0, 0));
    }

    @Test
    public void mapRejectAndConcatHelpers() {
        HashMap src = new HashMap(Map.of("k", 1));
        Map copy = toUnmodifiableMap(src);
        src.put("k", 2);
        assertEquals(1, copy.get("k"));
        rejectNonNullQ(null);
        assertThrows(ClassCastException.class, () -> rejectNonNullE(new E0_2()));
        assertEquals("a1b2abc", concatFourParts("a", 1, "b", 2) + concatTwoStrings("a", "b") + concatThreeStrings("", "", "c"));
    }
}
