/*
 * Starts MainActivity under Robolectric and, through DartSide, sends one call to each bound
 * channel, asserting each decoded reply in its string form. Each reply prints as a one-element
 * list around the value, so "[null]" means the call succeeded with no value. It then registers its
 * own flutter/keyevent responder, presses A through the activity, and checks both the keyboard
 * state and the event the responder recorded.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import channels.JsonCallCodec;
import channels.StandardCallCodec;

import dart.ExecutorMessenger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startBindsEveryChannelAndKeyPressesReachTheResponders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExecutorMessenger messenger = activity.messenger;
        JsonCallCodec json = JsonCallCodec.INSTANCE;
        StandardCallCodec standard = StandardCallCodec.INSTANCE;
        assertEquals("[null]", DartSide.call(messenger, "flutter/platform", json, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.edgeToEdge").toString());
        assertEquals("[null]", DartSide.call(messenger, "flutter/textinput", json, "TextInput.clearClient", null).toString());
        // The app_name string resource is expected to read Bridge.
        assertEquals("[\"Bridge\"]", DartSide.call(messenger, "flutter/localization", json, "Localization.getStringResource", new JSONObject().put("key", "app_name")).toString());
        // Under Robolectric no text-processing activities exist, so the expected answer is an
        // empty map.
        assertEquals("[{}]", DartSide.call(messenger, "flutter/processtext", standard, "ProcessText.queryTextActions", null).toString());
        // Scribe is expected to report the feature as unavailable.
        assertEquals("[false]", DartSide.call(messenger, "flutter/scribe", json, "Scribe.isFeatureAvailable", null).toString());
        assertEquals("[null]", DartSide.call(messenger, "flutter/navigation", json, "popRoute", null).toString());
        assertEquals("[false]", DartSide.call(messenger, "flutter/platform_views_2", standard, "isSurfaceControlEnabled", null).toString());

        ArrayList<Object> sent = new ArrayList<>();
        // Registered before the key press, so the responder receives the event; it records the
        // decoded message and answers handled true.
        messenger.setMessageHandler("flutter/keyevent", (message, reply) -> {
            sent.add(json.decodeMessage(message));
            reply.reply(json.encodeMessage(Collections.singletonMap("handled", true)));
        }, null);
        // Scan code 30 with KEYCODE_A, which is 29, pressed down.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        // {30=29} maps the pressed scan code 30 to key code 29, so the keyboard state records the
        // key pressed above.
        assertEquals("[{30=29}]", DartSide.call(messenger, "flutter/keyboard", standard, "getKeyboardState", null).toString());
        // The responder received the press as a keydown event carrying the Android key code.
        assertEquals("keydown", ((JSONObject) sent.get(0)).getString("type"));
        assertEquals(KeyEvent.KEYCODE_A, ((JSONObject) sent.get(0)).getInt("keyCode"));
    }
}
