/*
 * Builds the content view and one messenger, registers handlers and channels on it, and sends each
 * key event to an array of responders. onCreate must run first, since the key and result callbacks
 * read responders and processText, which it sets. A key event falls back to the Activity only
 * after every responder has reported and none handled it.
 */
package app.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.bridge2.AutofillView;
import app.bridge2.ChannelState;
import app.bridge2.CompatHelper;
import app.bridge2.KeyResponder;
import app.bridge2.KeyStateResponder;
import app.bridge2.MethodChannelHandler;

import channels.StandardCallCodec;

import dart.ExecutorMessenger;

import engine.EngineHandler;
import engine.MultiHandler;

import io.flutter.plugin.platform.j_2;

import processing.ProcessTextHandler;

import storage.ValueHolder;

import support.MessageChannel;
import support.PlatformViewDelegate;

/**
 * The launcher activity: binds every channel on one messenger and hands key events to the responders.
 */
public class MainActivity extends Activity {
    public ExecutorMessenger messenger;
    // The system channel, kept for sending.
    public MethodChannelHandler system;
    public KeyResponder[] responders;
    public ProcessTextHandler processText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutofillView view = new AutofillView(this);
        CompatHelper.makeImportantForAutofill(view);
        setContentView(view);

        messenger = new ExecutorMessenger();
        EngineHandler engine = new EngineHandler(this);
        engine.target = new PlatformViewDelegate(new j_2(this, null));
        new Dispatcher(messenger, 13).state = engine;
        new Dispatcher(messenger, 16);
        new Dispatcher(messenger, 0).state = engine;
        processText = new ProcessTextHandler(this);
        new Dispatcher(messenger, getPackageManager()).state = processText;
        new MethodChannelHandler(messenger, 12).target = view;
        system = new MethodChannelHandler(messenger, 13);
        new MethodChannelHandler(messenger, 0);

        // This one array feeds both dispatchKeyEvent and, through ChannelState, the keyboard
        // channel handler.
        responders = new KeyResponder[]{new KeyStateResponder(), new Dispatcher(new MultiHandler(2, messenger))};
        new MessageChannel(messenger, "flutter/keyboard", StandardCallCodec.INSTANCE, null, 4).setHandler(new Dispatcher(new ValueHolder(new ChannelState(responders))));
        new MessageChannel(messenger, "flutter/platform_views_2", StandardCallCodec.INSTANCE, null, 4).setHandler(new MethodChannelHandler(10, engine));
    }

    // Every responder answers; when none handled the event, the Activity's own handling takes it.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // One-element arrays give the lambda mutable counters; pending reaches zero on the last
        // callback, whether callbacks arrive at once or later.
        int[] pending = {responders.length};
        boolean[] handled = {false};
        for (KeyResponder responder : responders) {
            responder.handleKeyEvent(event, result -> {
                handled[0] |= result;
                // The fallback runs at most once per event, on the final callback, and only if no
                // responder reported handled.
                if (--pending[0] == 0 && !handled[0]) {
                    super.dispatchKeyEvent(event);
                }
            });
        }
        // Always reported consumed here; an unhandled event reaches the Activity later through the
        // callback.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processText sees the result first; false means it did not claim this request.
        if (!processText.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
