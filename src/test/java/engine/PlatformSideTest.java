package engine;

import static android.content.Intent.*;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.view.*;
import app.bridge.*;
import app.bridge2.*;
import channels.*;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.j_2;
import java.util.*;
import messaging.EngineMessenger;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import processing.ProcessTextHandler;
import storage.ValueHolder;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformSideTest {
    EngineMessenger messenger = new EngineMessenger();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    MessageCodec standard = StandardCallCodec.INSTANCE, codec = JsonCallCodec.INSTANCE;
    List got = new ArrayList();
    String channel;

    Object call(String method, Object args) throws Exception {
        return DartSide.call(messenger, "flutter/" + channel, codec, method, args);
    }

    @Test
    public void platform() throws Exception {
        new Dispatcher(messenger, 13).state = new EngineHandler(activity);
        channel = "platform";
        call("SystemChrome.setSystemUIOverlayStyle", new JSONObject("{statusBarColor:4279312947,statusBarIconBrightness:'Brightness.dark'}"));
        got.add(activity.getWindow().getStatusBarColor());
        View decor = activity.getWindow().getDecorView();
        call("SystemChrome.setEnabledSystemUIOverlays", new JSONArray("['SystemUiOverlay.top']"));
        got.add(decor.getSystemUiVisibility() & 0x2007);
        call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        got.add(decor.getSystemUiVisibility() & 0x3007);
        got.add(call("SystemChrome.other", null));
        // 0x2000 light status bar, 0x1000 sticky, 4 fullscreen, 2 hide navigation
        assertEquals(Arrays.asList(0xFF112233, 0x2002, 0x3006, null), got);
    }

    @Test
    public void textInput() throws Exception {
        var input = new Dispatcher(messenger, 16);
        channel = "textinput";
        call("TextInput.setEditingState", new JSONObject("{text:'hé',selectionBase:1,selectionExtent:2,composingBase:-1,composingExtent:-1}"));
        assertEquals("hé2", "" + input.getValue("text") + input.getValue("selectionExtent"));
        call("TextInput.clearClient", null);
        assertNull(input.state);
    }

    @Test
    public void localization() throws Exception {
        var localization = new Dispatcher(messenger, 0);
        localization.state = new EngineHandler(activity);
        channel = "localization";
        String replies = "";
        for (String args : new String[]{"{key:nope}", "{}", "{key:app_name,locale:'fr-FR'}", "{key:app_name}"}) {
            replies += call("Localization.getStringResource", new JSONObject(args));
        }
        assertTrue(replies, replies.matches("\\[null]\\[\"error.*]\\[\"Pont\"]\\[\"Bridge\"]"));
        localization.state = null;
        assertSame(DartSide.NO_REPLY, call("Localization.getStringResource", new JSONObject()));
    }

    @Test
    public void processText() throws Exception {
        var processText = new ProcessTextHandler(activity);
        new Dispatcher(messenger, activity.getPackageManager()).state = processText;
        channel = "processtext";
        codec = standard;
        var info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = info.activityInfo.packageName = "tr";
        info.nonLocalizedLabel = "Tr";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION_PROCESS_TEXT).setType("text/plain"), info);
        assertEquals(List.of(Map.of("tr", "Tr")), call("ProcessText.queryTextActions", null));
        // Answered on the activity's result, so not waited for.
        messenger.send("flutter/processtext", standard.encodeMessage(Map.of("method", "ProcessText.processTextAction",
                "args", List.of("tr", "hi", false))), reply -> got.add(standard.decodeMessage(reply)));
        var started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        got.add(started.intent.getStringExtra(EXTRA_PROCESS_TEXT));
        processText.onActivityResult(started.requestCode, -1, started.intent.putExtra(EXTRA_PROCESS_TEXT, "salut"));
        assertEquals(List.of("hi", List.of("salut")), got);
        assertNull(call("ProcessText.other", null));
    }

    @Test
    public void platformViews() throws Exception {
        var engine = new EngineHandler(activity);
        var views = new j_2(activity, new FlutterJNI());
        engine.target = new PlatformViewDelegate(views);
        channel = "platform_views_2";
        codec = standard;
        new MessageChannel(messenger, "flutter/" + channel, codec, null, 4).setHandler(new MethodChannelHandler(10, engine));
        views.g.put(5, new View(activity));
        assertEquals("[[null], [null], [null], [null], [false]]", "" + List.of(call("dispose", Map.of("id", 5)),
                call("clearFocus", 9), call("setDirection", Map.of("id", 9, "direction", 1)),
                call("touch", List.of(9, 1.0, 2.0, 0, 1, 0, 0, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0)), call("isSurfaceControlEnabled", null)));
        assertEquals(0, views.g.size());
        assertTrue(call("create", Map.of("id", 1, "viewType", "web", "direction", 0)).toString().contains("unregistered type: web"));
    }

    @Test
    public void keyEvents() throws Exception {
        var keys = new Dispatcher(new MultiHandler(2, messenger));
        keys.handleKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_A), got::add);
        new MessageChannel(messenger, "flutter/keyevent", codec, null, 3).setHandler((MessageHandler) (message, reply) -> {
            JSONObject json = (JSONObject) message;
            got.add(json.opt("type") + " " + json.opt("character"));
            reply.dispatchReply(Map.of("handled", true));
        });
        keys.handleKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_A), got::add);
        keys.handleKeyEvent(new KeyEvent(0, "ab", 0, 0), got::add);
        keys.handleKeyEvent(new KeyEvent(ACTION_DOWN, 0) {
            @Override
            public int getUnicodeChar(int metaState) {
                return 0xB4 | KeyCharacterMap.COMBINING_ACCENT;
            }
        }, got::add);
        keys.handleKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_SHIFT_LEFT), got::add);
        keys.handleKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_E), got::add);
        assertEquals(List.of(false, "keydown a", true, false, "keydown \u00b4", true, "keydown \u0000", true, "keyup \u00e9", true), got);
    }

    @Test
    public void keyboardState() throws Exception {
        var state = new KeyStateResponder();
        channel = "keyboard";
        codec = standard;
        new MessageChannel(messenger, "flutter/" + channel, codec, null, 4).setHandler(new Dispatcher(new ValueHolder(new ChannelState(new KeyResponder[]{state}))));
        for (int[] event : new int[][]{{ACTION_DOWN, KEYCODE_A, 30}, {ACTION_DOWN, KEYCODE_B, 48}, {ACTION_UP, KEYCODE_A, 30}}) {
            state.handleKeyEvent(new KeyEvent(0, 0, event[0], event[1], 0, 0, 0, event[2]), got::add);
        }
        got.add(call("getKeyboardState", null));
        got.add(call("other", null));
        assertEquals(Arrays.asList(false, false, false, List.of(Map.of(48L, (long) KEYCODE_B)), null), got);
    }

    @Test
    public void compatHelper() {
        var view = new AutofillView(activity);
        CompatHelper.makeImportantForAutofill(view);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.getImportantForAutofill());
        assertEquals("fr-ca", CompatHelper.toLanguageRange("fr-CA").getRange());
    }
}
