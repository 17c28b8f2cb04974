/*
 * Runs the PluginApiUtils setUp…Channels methods for six plugin APIs against one EngineMessenger.
 * setUp finds each method by reflection and passes a proxy as the API object. Each message goes
 * out on dev.flutter.pigeon.<api>.<method>. The tests check that each channel reaches its method
 * and that a thrown exception comes back as an error list. They check that a null API makes the
 * channels answer null. For SharedPreferences and ImagePicker, every method except pickMedia must
 * run off the test thread.
 */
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
    /**
     * Row layout: index 0 is the setup suffix, index 1 the pigeon API name, and index 2 onward the
     * method names.
     */
    static final String[][] SETUPS = {
        {"UrlLauncher", "url_launcher_android.UrlLauncherApi", "canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"},
        {"QuickActions", "quick_actions_android.AndroidQuickActionsApi", "getLaunchAction", "setShortcutItems", "clearShortcutItems"},
        {"FirebaseApp", "firebase_core_platform_interface.FirebaseAppHostApi", "setAutomaticDataCollectionEnabled", "setAutomaticResourceManagementEnabled", "delete"},
        {"FirebaseCore", "firebase_core_platform_interface.FirebaseCoreHostApi", "initializeApp", "initializeCore", "optionsFromResource"},
        {"SharedPreferences", "shared_preferences_android.SharedPreferencesApi", "remove", "setBool", "setString", "setInt", "setDouble", "setEncodedStringList", "setDeprecatedStringList", "clear", "getAll"},
        {"ImagePicker", "image_picker_android.ImagePickerApi", "pickImages", "pickVideos", "pickMedia", "retrieveLostResults"}};
    final EngineMessenger messenger = new EngineMessenger();
    /**
     * Maps each method name to the thread the proxy ran on; concurrent, because calls may land on
     * background threads.
     */
    final Map<String, Thread> threads = new ConcurrentHashMap<>();

    // One api object for any setup: records the thread, answers "method" + args, throws for ["boom"].
    void setUp(String which, boolean withApi) throws Exception {
        // Scans every public method of PluginApiUtils and invokes only the one named setUp + which
        // + Channels, so an unknown suffix invokes nothing.
        for (Method setUp : PluginApiUtils.class.getMethods()) {
            if (!setUp.getName().equals("setUp" + which + "Channels")) continue;
            // Parameter 1 is the API interface to proxy; parameter 0 receives the messenger.
            Class api = setUp.getParameterTypes()[1];
            // invoke gets a null receiver because the setup method is static.
            setUp.invoke(null, messenger, !withApi ? null : Proxy.newProxyInstance(api.getClassLoader(), new Class[] {api}, (proxy, method, args) -> {
                threads.put(method.getName(), Thread.currentThread());
                // args[0] is expected to be the whole sent list, for example [a, 1], so a normal
                // reply reads canLaunchUrl[a, 1] and a list starting with boom throws.
                if (((List) args[0]).get(0).equals("boom")) throw new IllegalStateException("boom");
                return method.getName() + args[0];
            }));
        }
    }

    Object send(String[] setup, int index, Object... args) throws Exception {
        // For example dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl, with
        // the arguments sent as one list.
        return DartSide.send(messenger, "dev.flutter.pigeon." + setup[1] + "." + setup[index], StandardCallCodec.INSTANCE, Arrays.asList(args));
    }

    @Test
    public void eachChannelReachesItsApiMethodAndNullApiClearsThem() throws Exception {
        for (String[] setup : SETUPS) {
            setUp(setup[0], true);
            for (int index = 2; index < setup.length; index++) {
                // A success reply is a one-element list holding the API's return value.
                assertEquals(List.of(setup[index] + "[a, 1]"), send(setup, index, "a", 1));
                List error = (List) send(setup, index, "boom");
                // An error reply starts with the exception's simple class name and its message;
                // the third element is text that contains its toString.
                assertEquals(List.of("IllegalStateException", "boom"), error.subList(0, 2));
                assertTrue(((String) error.get(2)).contains("IllegalStateException: boom"));
            }
            // Running setup again with a null API must leave every channel answering null.
            setUp(setup[0], false);
            // The method name is the assertion message, so a failure names the channel that
            // replied.
            for (int index = 2; index < setup.length; index++) assertNull(setup[index], send(setup, index, "a"));
        }
    }

    @Test
    public void sharedPreferencesAndImagePickerRunOnTheBackgroundQueue() throws Exception {
        for (String[] setup : new String[][] {SETUPS[4], SETUPS[5]}) {
            setUp(setup[0], true);
            for (int index = 2; index < setup.length; index++) {
                send(setup, index, "a");
                // pickMedia is expected on the test thread; every other method of these two APIs
                // is expected on another thread.
                assertEquals(setup[index], !setup[index].equals("pickMedia"), threads.get(setup[index]) != Thread.currentThread());
            }
        }
    }
}
