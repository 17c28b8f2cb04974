/*
 * Prints the outcome instead of asserting it, so one run shows what every channel actually
 * replies. It builds MainActivity under Robolectric and takes its messenger. Each row of calls is
 * then sent through DartSide.call. After that it registers its own flutter/keyevent responder,
 * presses a key through the activity, and reads the keyboard state back.
 */
package app.bridge;

import android.view.KeyEvent;

import channels.JsonCallCodec;
import channels.StandardCallCodec;

import dart.ExecutorMessenger;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: `mvn -q test -Dtest=AppStart` starts MainActivity and, as the Dart side, calls each bound channel.
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExecutorMessenger messenger = activity.messenger;
        Object json = JsonCallCodec.INSTANCE;
        Object standard = StandardCallCodec.INSTANCE;
        // Each row holds a channel, a codec, a method name and arguments, in the order
        // DartSide.call takes them; some channels use the JSON codec and others the standard
        // codec.
        Object[][] calls = {
            {"flutter/platform", json, "SystemChrome.setSystemUIOverlayStyle", new JSONObject().put("statusBarColor", 0xFF2196F3)},
            {"flutter/textinput", json, "TextInput.setEditingState", new JSONObject().put("text", "hello").put("selectionBase", 5).put("selectionExtent", 5).put("composingBase", -1).put("composingExtent", -1)},
            {"flutter/localization", json, "Localization.getStringResource", new JSONObject().put("key", "app_name")},
            {"flutter/processtext", standard, "ProcessText.queryTextActions", null},
            {"flutter/scribe", json, "Scribe.isFeatureAvailable", null},
            {"flutter/navigation", json, "pushRoute", "/settings"},
            {"flutter/platform_views_2", standard, "isSurfaceControlEnabled", null},
        };
        for (Object[] call : calls) {
            // A channel that does not answer within DartSide's two-second wait prints its no reply
            // marker instead of a value.
            System.out.println(call[0] + " " + call[2] + " -> " + DartSide.call(messenger, (String) call[0], call[1], (String) call[2], call[3]));
        }
        // Registered before the key press, so the press below finds this responder; it prints the
        // decoded event and answers handled false.
        messenger.setMessageHandler("flutter/keyevent", (message, reply) -> {
            System.out.println("flutter/keyevent <- " + JsonCallCodec.INSTANCE.decodeMessage(message));
            reply.reply(JsonCallCodec.INSTANCE.encodeMessage(Collections.singletonMap("handled", false)));
        }, null);
        // Arguments: down time 0, event time 0, ACTION_DOWN, KEYCODE_A, repeat 0, meta state 0,
        // device 0, scan code 30.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        // Queried after the press, so the printed state reflects the key just pressed.
        System.out.println("flutter/keyboard getKeyboardState -> " + DartSide.call(messenger, "flutter/keyboard", standard, "getKeyboardState", null));
    }
}
