/*
 * Static helpers with no shared state: every method works only on its arguments. The setUp methods
 * build one message channel per operation name on the given messenger, and each channel gets a
 * handler bound to the api object, or null when api is null. mergeConfigs and mergeOption combine
 * two camera option sets by copying the base set and then writing each option of the extended set.
 * The remaining methods read options through a config's U() view, dispatch a named call in a
 * scripting scope, add byte sizes for protobuf encoding, and build strings and maps.
 */
package app.bridge;

import A3.Q_2;

import E.k_2;

import F1.M_2;
import F1.w5;

import android.hardware.camera2.CaptureResult;

import androidx.camera.core.impl.A_2;
import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.P_2;
import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.k0;
import androidx.camera.core.impl.z_2;

import com.google.android.gms.internal.measurement.K2_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

import io.flutter.plugins.imagepicker.l_2;
import io.flutter.plugins.imagepicker.r_2;
import io.flutter.plugins.imagepicker.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Abstract and made only of static methods, so it is used without creating an instance.
 */
public abstract class PluginApiUtils {
    /**
     * Copies the map before wrapping it, so later changes to the caller's HashMap do not show
     * through the returned view; a null argument fails in the HashMap copy constructor with
     * NullPointerException.
     */
    public static Map toUnmodifiableMap(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Returns normally only for null; any non-null value raises ClassCastException. The four typed
     * variants below follow the same rule for their own parameter types.
     */
    public static void rejectNonNullQ(q2_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void rejectNonNullK(K2_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void rejectNonNullM(m0_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void rejectNonNullE(E0_2 value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void rejectNonNullObject(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Builds the same copied, wrapped map as toUnmodifiableMap but discards it, so the only
     * observable effects are the copy's cost and a NullPointerException when hashMap is null.
     */
    public static void touchUnmodifiableMap(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Adds the value of U_2.z for the field number to two sizes the caller has already computed.
     */
    public static int computeTaggedSize(int fieldNumber, int first, int second) {
        return U_2.z(fieldNumber) + first + second;
    }

    /**
     * With both configs null it returns S_2.V without building anything. Otherwise the result
     * starts as a copy of baseConfig, or as an empty P_2.d() set when only extendedConfig exists.
     * Every option of extendedConfig is then written over it by mergeOption.
     */
    public static S_2 mergeConfigs(A_2 extendedConfig, A_2 baseConfig) {
        if (extendedConfig == null && baseConfig == null) {
            return S_2.V;
        }
        P_2 merged = baseConfig != null ? P_2.e(baseConfig) : P_2.d();
        if (extendedConfig != null) {
            Iterator<androidx.camera.core.impl.c> it = extendedConfig.j().iterator();
            while (it.hasNext()) {
                mergeOption(merged, baseConfig, extendedConfig, it.next());
            }
        }
        return S_2.b(merged);
    }

    /**
     * The extended config's priority from d0 is always used. Only the J_2.x option is merged field
     * by field; any other option takes the extended value as it is.
     */
    public static void mergeOption(P_2 merged, A_2 baseConfig, A_2 extendedConfig, androidx.camera.core.impl.c option) {
        if (Objects.equals(option, J_2.x)) {
            K.b_2 extendedValue = (K.b_2) extendedConfig.f0(option, null);
            // baseConfig may be null when mergeConfigs was given only an extended config, so the
            // base value falls back to null instead of being read.
            K.b_2 baseValue = baseConfig != null ? (K.b_2) baseConfig.f0(option, null) : null;
            z_2 priority = extendedConfig.d0(option);
            // With no extended value, the base value is written under the extended priority; if
            // both are null, null is written.
            if (extendedValue == null) {
                extendedValue = baseValue;
            } else if (baseValue != null) {
                // The Dispatcher is used only as a two-slot holder while the K.b_2 pair is
                // assembled. It is seeded with the base fields so that a null field in the
                // extended value keeps the base one.
                Dispatcher dispatcher = new Dispatcher(17, false);
                dispatcher.data = baseValue.a;
                dispatcher.state = baseValue.b;
                K.a_2 extendedData = extendedValue.a;
                // Field-wise override, for example base (a=X, b=Y) with extended (a=null, b=Z)
                // gives (X, Z), and extended (a=W, b=Z) gives (W, Z).
                if (extendedData != null) {
                    dispatcher.data = extendedData;
                }
                K.c extendedState = extendedValue.b;
                if (extendedState != null) {
                    dispatcher.state = extendedState;
                }
                extendedValue = new K.b_2((K.a_2) dispatcher.data, (K.c) dispatcher.state, null);
            }
            merged.s(option, priority, extendedValue);
            return;
        }
        merged.s(option, extendedConfig.d0(option), extendedConfig.c(option));
    }

    /**
     * Five channels are set up in a fixed order, each built with codec U3.c.d and a null task
     * queue. When api is present, each gets a new U3.d_2 built from api and a distinct index from
     * 0 to 4; when api is null, null is passed to y on every channel.
     */
    public static void setUpUrlLauncherChannels(K3.f messenger, Q_2 api) {
        U3.c codec = U3.c.d;
        B2.b_2 canLaunchUrlChannel = new B2.b_2(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", codec, (c3.a_2) null, 3);
        if (api != null) {
            canLaunchUrlChannel.y(new U3.d_2(api, 0));
        } else {
            canLaunchUrlChannel.y(null);
        }
        B2.b_2 launchUrlChannel = new B2.b_2(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", codec, (c3.a_2) null, 3);
        if (api != null) {
            launchUrlChannel.y(new U3.d_2(api, 1));
        } else {
            launchUrlChannel.y(null);
        }
        B2.b_2 openUrlInAppChannel = new B2.b_2(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", codec, (c3.a_2) null, 3);
        if (api != null) {
            openUrlInAppChannel.y(new U3.d_2(api, 2));
        } else {
            openUrlInAppChannel.y(null);
        }
        B2.b_2 supportsCustomTabsChannel = new B2.b_2(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", codec, (c3.a_2) null, 3);
        if (api != null) {
            supportsCustomTabsChannel.y(new U3.d_2(api, 3));
        } else {
            supportsCustomTabsChannel.y(null);
        }
        B2.b_2 closeWebViewChannel = new B2.b_2(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", codec, (c3.a_2) null, 3);
        if (api != null) {
            closeWebViewChannel.y(new U3.d_2(api, 4));
        } else {
            closeWebViewChannel.y(null);
        }
    }

    /**
     * Three channels use codec S3.c.d and a null task queue. When api is present they receive
     * S3.a_2 handlers with indexes 0 to 2 in the order shown.
     */
    public static void setUpQuickActionsChannels(K3.f messenger, M3.b_2 api) {
        S3.c codec = S3.c.d;
        B2.b_2 getLaunchActionChannel = new B2.b_2(messenger, "dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsApi.getLaunchAction", codec, (c3.a_2) null, 3);
        if (api != null) {
            getLaunchActionChannel.y(new S3.a_2(api, 0));
        } else {
            getLaunchActionChannel.y(null);
        }
        B2.b_2 setShortcutItemsChannel = new B2.b_2(messenger, "dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsApi.setShortcutItems", codec, (c3.a_2) null, 3);
        if (api != null) {
            setShortcutItemsChannel.y(new S3.a_2(api, 1));
        } else {
            setShortcutItemsChannel.y(null);
        }
        B2.b_2 clearShortcutItemsChannel = new B2.b_2(messenger, "dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsApi.clearShortcutItems", codec, (c3.a_2) null, 3);
        if (api != null) {
            clearShortcutItemsChannel.y(new S3.a_2(api, 2));
        } else {
            clearShortcutItemsChannel.y(null);
        }
    }

    /**
     * Three channels use codec P3.h_2.d. Their P3.f handlers take indexes 0 to 2, and
     * setUpFirebaseCoreChannels continues from 3 on the same api type.
     */
    public static void setUpFirebaseAppChannels(K3.f messenger, P3.c api) {
        P3.h_2 codec = P3.h_2.d;
        B2.b_2 dataCollectionChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticDataCollectionEnabled", codec, (c3.a_2) null, 3);
        if (api != null) {
            dataCollectionChannel.y(new P3.f(api, 0));
        } else {
            dataCollectionChannel.y(null);
        }
        B2.b_2 resourceManagementChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.setAutomaticResourceManagementEnabled", codec, (c3.a_2) null, 3);
        if (api != null) {
            resourceManagementChannel.y(new P3.f(api, 1));
        } else {
            resourceManagementChannel.y(null);
        }
        B2.b_2 deleteChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.delete", codec, (c3.a_2) null, 3);
        if (api != null) {
            deleteChannel.y(new P3.f(api, 2));
        } else {
            deleteChannel.y(null);
        }
    }

    public static void setUpSharedPreferencesChannels(K3.f messenger, T3.a_2 api) {
        // messenger.F() is called once and its result is shared by all nine channels below, each
        // of which passes it as the fourth constructor argument, unlike the plugins above that
        // pass null.
        c3.a_2 taskQueue = messenger.F();
        T3.b_2 codec = T3.b_2.e;
        B2.b_2 removeChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", codec, taskQueue, 3);
        if (api != null) {
            removeChannel.y(new T3.c(api, 0));
        } else {
            removeChannel.y(null);
        }
        B2.b_2 setBoolChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", codec, taskQueue, 3);
        if (api != null) {
            setBoolChannel.y(new T3.c(api, 1));
        } else {
            setBoolChannel.y(null);
        }
        B2.b_2 setStringChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", codec, taskQueue, 3);
        if (api != null) {
            setStringChannel.y(new T3.c(api, 2));
        } else {
            setStringChannel.y(null);
        }
        B2.b_2 setIntChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", codec, taskQueue, 3);
        if (api != null) {
            setIntChannel.y(new T3.c(api, 3));
        } else {
            setIntChannel.y(null);
        }
        B2.b_2 setDoubleChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", codec, taskQueue, 3);
        if (api != null) {
            setDoubleChannel.y(new T3.c(api, 4));
        } else {
            setDoubleChannel.y(null);
        }
        B2.b_2 setEncodedStringListChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", codec, taskQueue, 3);
        if (api != null) {
            setEncodedStringListChannel.y(new T3.c(api, 5));
        } else {
            setEncodedStringListChannel.y(null);
        }
        B2.b_2 setDeprecatedStringListChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", codec, taskQueue, 3);
        if (api != null) {
            setDeprecatedStringListChannel.y(new T3.c(api, 6));
        } else {
            setDeprecatedStringListChannel.y(null);
        }
        B2.b_2 clearChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", codec, taskQueue, 3);
        if (api != null) {
            clearChannel.y(new T3.c(api, 7));
        } else {
            clearChannel.y(null);
        }
        B2.b_2 getAllChannel = new B2.b_2(messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", codec, taskQueue, 3);
        if (api != null) {
            getAllChannel.y(new T3.c(api, 8));
        } else {
            getAllChannel.y(null);
        }
    }

    /**
     * Handlers are r_2 instances with indexes 0 to 3. Three channels share the task queue from
     * messenger.F(), while pickMedia is built with a null task queue.
     */
    public static void setUpImagePickerChannels(K3.f messenger, l_2 api) {
        c3.a_2 taskQueue = messenger.F();
        u_2 codec = u_2.d;
        B2.b_2 pickImagesChannel = new B2.b_2(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", codec, taskQueue, 3);
        if (api != null) {
            pickImagesChannel.y(new r_2(api, 0));
        } else {
            pickImagesChannel.y(null);
        }
        B2.b_2 pickVideosChannel = new B2.b_2(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickVideos", codec, taskQueue, 3);
        if (api != null) {
            pickVideosChannel.y(new r_2(api, 1));
        } else {
            pickVideosChannel.y(null);
        }
        B2.b_2 pickMediaChannel = new B2.b_2(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", codec, (c3.a_2) null, 3);
        if (api != null) {
            pickMediaChannel.y(new r_2(api, 2));
        } else {
            pickMediaChannel.y(null);
        }
        B2.b_2 retrieveLostResultsChannel = new B2.b_2(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.retrieveLostResults", codec, taskQueue, 3);
        if (api != null) {
            retrieveLostResultsChannel.y(new r_2(api, 3));
        } else {
            retrieveLostResultsChannel.y(null);
        }
    }

    /**
     * Indexes 3 to 5 here, after the 0 to 2 used by setUpFirebaseAppChannels, so every P3.f
     * created for the two sets of channels has its own index.
     */
    public static void setUpFirebaseCoreChannels(K3.f messenger, P3.c api) {
        P3.h_2 codec = P3.h_2.d;
        B2.b_2 initializeAppChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp", codec, (c3.a_2) null, 3);
        if (api != null) {
            initializeAppChannel.y(new P3.f(api, 3));
        } else {
            initializeAppChannel.y(null);
        }
        B2.b_2 initializeCoreChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeCore", codec, (c3.a_2) null, 3);
        if (api != null) {
            initializeCoreChannel.y(new P3.f(api, 4));
        } else {
            initializeCoreChannel.y(null);
        }
        B2.b_2 optionsFromResourceChannel = new B2.b_2(messenger, "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.optionsFromResource", codec, (c3.a_2) null, 3);
        if (api != null) {
            optionsFromResourceChannel.y(new P3.f(api, 5));
        } else {
            optionsFromResourceChannel.y(null);
        }
    }

    /**
     * Resolves call.T against the scope first, so a scope entry named hasOwnProperty shadows the
     * built-in check below.
     */
    public static n_2 invokeObjectMethod(j_2 scope, q_2 call, B2.b_2 context, ArrayList args) {
        String name = call.T;
        if (scope.h(name)) {
            n_2 value = scope.o(name);
            // A name that exists but does not hold an h_2 value throws IllegalArgumentException,
            // for example "x is not a function" when name is "x".
            if (value instanceof com.google.android.gms.internal.measurement.h_2) {
                return ((com.google.android.gms.internal.measurement.h_2) value).e(context, args);
            }
            throw new IllegalArgumentException(concatTwoStrings(name, " is not a function"));
        }
        if ("hasOwnProperty".equals(name)) {
            // w5.a is called with the name, the count 1 and args before args.get(0) is read.
            w5.a("hasOwnProperty", 1, args);
            // The single argument is evaluated through the t_2 held in context.V, and the key
            // taken from a() is looked up with scope.h. The result is n_2.O when the scope has it
            // and n_2.P otherwise.
            return scope.h(((t_2) context.V).c(context, (n_2) args.get(0)).a()) ? n_2.O : n_2.P;
        }
        throw new IllegalArgumentException(io.flutter.plugins.pathprovider.b_2.e("Object has no function ", name));
    }

    /**
     * Each option accessor below goes through config.U(), so it sees whatever options that view
     * holds at call time.
     */
    public static boolean containsOption(V_2 config, androidx.camera.core.impl.c option) {
        return config.U().l(option);
    }

    public static void applyOption(V_2 config, OptionCallback callback) {
        config.U().n(callback);
    }

    public static CaptureResult captureResult() {
        // A wrapper has no camera2 result.
        return null;
    }

    public static androidx.camera.core.impl.m0_2 getCaptureConfigOption(k0 config) {
        return (androidx.camera.core.impl.m0_2) config.c(k0.I);
    }

    /**
     * Falls back to z.t_2.c when the option is absent. requireNonNull then throws
     * NullPointerException if the stored value, or that default, is null.
     */
    public static z.t_2 getTargetOption(k0 config) {
        z.t_2 target = (z.t_2) config.f0(H_2.o, z.t_2.c);
        Objects.requireNonNull(target);
        return target;
    }

    public static z_2 getOptionConfig(V_2 config, androidx.camera.core.impl.c option) {
        return config.U().d0(option);
    }

    public static Set getAllOptionsFor(V_2 config, androidx.camera.core.impl.c option) {
        return config.U().H(option);
    }

    /**
     * Uses c with no default, unlike getIntOptionOrDefault below, which returns 0 when k0.D is
     * unset. A stored null makes intValue throw NullPointerException.
     */
    public static int getIntOption(k0 config) {
        return ((Integer) config.c(k0.D)).intValue();
    }

    public static int getIntOptionOrDefault(k0 config) {
        return ((Integer) config.f0(k0.D, 0)).intValue();
    }

    public static String getStringOption(k0 config) {
        return (String) config.c(k_2.b);
    }

    public static String getStringOptionOrDefault(k0 config, String defaultValue) {
        return (String) config.f0(k_2.b, defaultValue);
    }

    /**
     * An unset k0.G reads as false. getBooleanOptionH does the same for k0.H.
     */
    public static boolean getBooleanOptionG(k0 config) {
        return ((Boolean) config.f0(k0.G, Boolean.FALSE)).booleanValue();
    }

    public static Set getAllOptions(V_2 config) {
        return config.U().j();
    }

    public static Object getOptionValue(V_2 config, androidx.camera.core.impl.c option) {
        return config.U().c(option);
    }

    public static Object getOptionValueOrDefault(V_2 config, androidx.camera.core.impl.c option, Object defaultValue) {
        return config.U().f0(option, defaultValue);
    }

    /**
     * Unlike getOptionValue, this lookup also passes a priority, read with z instead of c.
     */
    public static Object findOptionValue(V_2 config, androidx.camera.core.impl.c option, z_2 priority) {
        return config.U().z(option, priority);
    }

    public static boolean getBooleanOptionH(k0 config) {
        return ((Boolean) config.f0(k0.H, Boolean.FALSE)).booleanValue();
    }

    /**
     * Same sum shape as computeTaggedSize, but the first term comes from c2_2.t.
     */
    public static int computeTagSizes(int fieldNumber, int first, int second) {
        return c2_2.t(fieldNumber) + first + second;
    }

    /**
     * CodedOutputStream.computeTagSize gives the byte length of the field's varint-encoded tag: 1
     * for fields 1 to 15 and 2 for fields 16 to 2047. For example, computeVarintSizes(16, 3, 4, 5)
     * = 2 + 3 + 4 + 5 = 14.
     */
    public static int computeVarintSizes(int fieldNumber, int first, int second, int third) {
        return CodedOutputStream.computeTagSize(fieldNumber) + first + second + third;
    }

    /**
     * The M_2 holder must be added before buildResult, so that the built result is produced after
     * the interceptor at this index was registered.
     */
    public static F2.c wrapWithInterceptor(int index, F1.P_2 interceptor, Dispatcher dispatcher) {
        dispatcher.putHolder(new M_2(index, interceptor));
        return dispatcher.buildResult();
    }

    /**
     * w5.a runs with the operation's name and the expected count before the read. args.get still
     * throws IndexOutOfBoundsException when index is not below args.size().
     */
    public static Object getCheckedArgument(w_2 operation, int expectedCount, ArrayList args, int index) {
        w5.a(operation.name(), expectedCount, args);
        return args.get(index);
    }

    /**
     * Appends in order with int values in decimal form, for example ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concatFourParts(String first, int second, String third, int fourth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /**
     * A null argument is appended as the text "null" instead of failing.
     */
    public static String concatTwoStrings(String first, String second) {
        return first + second;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * Returns a new mutable HashMap holding exactly one entry, so callers may add more entries to
     * it. singletonTypeMap does the same for G1.a_2 values.
     */
    public static HashMap singletonClassMap(Class cls, M_2 value) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, value);
        return hashMap;
    }

    public static HashMap singletonTypeMap(Class cls, G1.a_2 value) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, value);
        return hashMap;
    }
}
