package app.bridge;

import static org.junit.Assert.*;

import channels.StandardCallCodec;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import messaging.EngineMessenger;
import org.junit.Test;

public class PluginChannelsTest {
    static final String[][] SETUPS = {
        {"UrlLauncher", "url_launcher_android.UrlLauncherApi", "canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"},
        {"QuickActions", "quick_actions_android.AndroidQuickActionsApi", "getLaunchAction", "setShortcutItems", "clearShortcutItems"},
        {"FirebaseApp", "firebase_core_platform_interface.FirebaseAppHostApi", "setAutomaticDataCollectionEnabled", "setAutomaticResourceManagementEnabled", "delete"},
        {"FirebaseCore", "firebase_core_platform_interface.FirebaseCoreHostApi", "initializeApp", "initializeCore", "optionsFromResource"},
        {"SharedPreferences", "shared_preferences_android.SharedPreferencesApi", "remove", "setBool", "setString", "setInt", "setDouble", "setEncodedStringList", "setDeprecatedStringList", "clear", "getAll"},
        {"ImagePicker", "image_picker_android.ImagePickerApi", "pickImages", "pickVideos", "pickMedia", "retrieveLostResults"}};
    final EngineMessenger messenger = new EngineMessenger();
    final Map<String, Thread> threads = new ConcurrentHashMap<>();

    // One api object for any setup: records the thread, answers "method" + args, throws for ["boom"].
    void setUp(String which, boolean withApi) throws Exception {
        for (Method m : PluginApiUtils.class.getMethods()) {
            if (!m.getName().equals("setUp" + which + "Channels")) continue;
            Class api = m.getParameterTypes()[1];
            m.invoke(null, messenger, !withApi ? null : Proxy.newProxyInstance(api.getClassLoader(), new Class[] {api}, (p, method, a) -> {
                threads.put(method.getName(), Thread.currentThread());
                if (((List) a[0]).get(0).equals("boom")) throw new IllegalStateException("boom");
                return method.getName() + a[0];
            }));
        }
    }

    Object send(String[] s, int i, Object... args) throws Exception {
        return DartSide.send(messenger, "dev.flutter.pigeon." + s[1] + "." + s[i], StandardCallCodec.INSTANCE, Arrays.asList(args));
    }

    @Test
    public void eachChannelReachesItsApiMethodAndNullApiClearsThem() throws Exception {
        for (String[] s : SETUPS) {
            setUp(s[0], true);
            for (int i = 2; i < s.length; i++) {
                assertEquals(List.of(s[i] + "[a, 1]"), send(s, i, "a", 1));
                List error = (List) send(s, i, "boom");
                assertEquals(List.of("IllegalStateException", "boom"), error.subList(0, 2));
                assertTrue(((String) error.get(2)).contains("IllegalStateException: boom"));
            }
            setUp(s[0], false);
            for (int i = 2; i < s.length; i++) assertNull(s[i], send(s, i, "a"));
        }
    }

    @Test
    public void sharedPreferencesAndImagePickerRunOnTheBackgroundQueue() throws Exception {
        for (String[] s : new String[][] {SETUPS[4], SETUPS[5]}) {
            setUp(s[0], true);
            for (int i = 2; i < s.length; i++) {
                send(s, i, "a");
                assertEquals(s[i], !s[i].equals("pickMedia"), threads.get(s[i]) != Thread.currentThread());
            }
        }
    }
}
