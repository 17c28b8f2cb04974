// Stand-in for the camera library's option bundle.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class S_2 implements A_2 {
    public static final S_2 V = new S_2(null);

    // Each option's values by priority; an EnumMap iterates from the highest priority down.
    final Map<c, EnumMap<z_2, Object>> options = new LinkedHashMap<>();

    S_2(A_2 config) {
        if (config != null) {
            for (c option : config.j()) {
                for (z_2 priority : config.H(option)) {
                    put(option, priority, config.z(option, priority));
                }
            }
        }
    }

    public static S_2 b(A_2 config) {
        return new S_2(config);
    }

    void put(c option, z_2 priority, Object value) {
        options.computeIfAbsent(option, k -> new EnumMap<>(z_2.class)).put(priority, value);
    }

    EnumMap<z_2, Object> values(c option) {
        EnumMap<z_2, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException(option.id + " is not set");
        }
        return values;
    }

    @Override
    public Set<c> j() {
        // Options come back in insertion order in this stub, whereas CameraX's OptionsBundle keeps
        // them sorted by option id.
        return options.keySet();
    }

    @Override
    public Object f0(c option, Object defaultValue) {
        return l(option) ? c(option) : defaultValue;
    }

    @Override
    public z_2 d0(c option) {
        return values(option).keySet().iterator().next();
    }

    @Override
    public Object c(c option) {
        return values(option).values().iterator().next();
    }

    @Override
    public boolean l(c option) {
        return options.containsKey(option);
    }

    @Override
    public void n(app.bridge.OptionCallback callback) {
        for (c option : options.keySet()) {
            callback.onOption(option);
        }
    }

    @Override
    public Set<z_2> H(c option) {
        return l(option) ? values(option).keySet() : Collections.emptySet();
    }

    @Override
    public Object z(c option, z_2 priority) {
        EnumMap<z_2, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option " + option.id + " has no value at " + priority);
        }
        return values.get(priority);
    }
}
