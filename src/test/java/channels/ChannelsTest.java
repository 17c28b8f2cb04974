/*
 * Drives MessageChannel handlers on an EngineMessenger through DartSide, which encodes a call or
 * message, delivers it on a channel name and decodes the reply. Method replies are expected as
 * JSON arrays: a success as a one-element array, an error as code, message and details, and an
 * unimplemented method as null. The last test round-trips values through both codecs and feeds
 * them malformed input.
 */
package channels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.bridge.DartSide;
import app.bridge2.MethodChannelHandler;

import dart.ExecutorMessenger;

import errors.CodecException;

import messaging.EngineMessenger;
import messaging.MethodCallHandler;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.MessageChannel;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * messenger and no handlers left over from another test.
     */
    private final EngineMessenger messenger = new EngineMessenger();
    private final JsonCallCodec json = JsonCallCodec.INSTANCE;
    private final StandardCallCodec standard = StandardCallCodec.INSTANCE;

    @Test
    public void methodCallReachesItsHandlerAndIsAnswered() throws Exception {
        new MessageChannel(messenger, "test/method", json, null, 4).setHandler((MethodCallHandler) (call, result) -> {
            // The method name arrives in call.data and the argument in call.state, as the "echo"
            // case shows by answering ["hi"] for the argument "hi".
            switch ((String) call.data) {
                case "echo":
                    result.success(call.state);
                    return;
                case "fail":
                    result.error("bad", "failed", 7);
                    return;
                // Throwing instead of answering still yields a reply: the test below expects an
                // array headed "error" whose third element is the stack trace text.
                case "throw":
                    throw new IllegalStateException("boom");
                default:
                    result.notImplemented();
            }
        });
        assertEquals("[\"hi\"]", DartSide.call(messenger, "test/method", json, "echo", "hi").toString());
        assertEquals("[\"bad\",\"failed\",7]", DartSide.call(messenger, "test/method", json, "fail", null).toString());
        // "other" falls to notImplemented, which the caller sees as a null reply rather than an
        // error array.
        assertNull(DartSide.call(messenger, "test/method", json, "other", null));
        JSONArray thrown = (JSONArray) DartSide.call(messenger, "test/method", json, "throw", null);
        assertEquals("error", thrown.get(0));
        assertEquals("boom", thrown.get(1));
        assertTrue(thrown.getString(2).startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void basicMessageReachesItsHandlerAndTheReplyIsEncoded() throws Exception {
        MessageChannel channel = new MessageChannel(messenger, "test/basic", standard, null, 3);
        channel.setHandler((MessageHandler) (message, reply) -> {
            // Throwing on a null message lets the second send below check that a failing handler
            // is answered with null, not with an exception at the caller.
            if (message == null) {
                throw new IllegalStateException("boom");
            }
            reply.dispatchReply(Arrays.asList(message, 1L));
        });
        assertEquals(Arrays.asList("ping", 1L), DartSide.send(messenger, "test/basic", standard, "ping"));
        assertNull(DartSide.send(messenger, "test/basic", standard, null));
        Object[] got = new Object[1];
        // A send from the platform side on the same name reaches this channel's own handler, and
        // the callback has already run when send returns, so got[0] is read on the next line
        // without waiting.
        channel.send("pong", reply -> got[0] = reply);
        assertEquals(Arrays.asList("pong", 1L), got[0]);
    }

    @Test
    public void channelWithoutHandlerIsAnsweredNull() throws Exception {
        MessageChannel channel = new MessageChannel(messenger, "test/echo", json, null, 3);
        assertNull(DartSide.send(messenger, "test/echo", json, "x"));
        // A handler set after an unanswered message takes effect for the next one, and
        // setHandler(null) below removes it again.
        channel.setHandler((MessageHandler) (message, reply) -> reply.dispatchReply(message));
        assertEquals("x", DartSide.send(messenger, "test/echo", json, "x"));
        channel.setHandler(null);
        assertNull(DartSide.send(messenger, "test/echo", json, "x"));
    }

    @Test
    public void scribeAndSystemChannelsAreBound() throws Exception {
        ExecutorMessenger engine = new ExecutorMessenger();
        MethodChannelHandler scribe = new MethodChannelHandler(engine, 12);
        scribe.target = new View(RuntimeEnvironment.getApplication());
        // With a target view set, startStylusHandwriting succeeds with a null value, so the
        // encoded reply is [null]; an unknown Scribe method gets null.
        assertEquals("[null]", DartSide.call(engine, "flutter/scribe", json, "Scribe.startStylusHandwriting", null).toString());
        assertNull(DartSide.call(engine, "flutter/scribe", json, "Scribe.other", null));
        MethodChannelHandler system = new MethodChannelHandler(engine, 13);
        // An echo handler on flutter/system plays the engine side, so the JSONObject sent through
        // the channel comes back decoded with its type field intact.
        engine.setMessageHandler("flutter/system", (message, reply) -> reply.reply(message), null);
        Object[] got = new Object[1];
        ((BasicChannel) system.target).send(new JSONObject().put("type", "memoryPressure"), reply -> got[0] = reply);
        assertEquals("memoryPressure", ((JSONObject) got[0]).getString("type"));
    }

    @Test
    public void codecsRoundTripTheChannelValuesAndRejectBadBytes() throws Exception {
        HashMap map = new HashMap();
        // The list mixes Integer 1 and Long 2L; List.equals compares elements with equals, and
        // Integer 1 never equals Long 1, so the round trip below passes only if each number keeps
        // its boxed type.
        map.put("k", Arrays.asList(null, true, false, 1, 2L, 0.5, "s", new HashMap()));
        map.put(7, new byte[]{1, 2});
        Map back = (Map) standard.decodeMessage(standard.encodeMessage(map));
        assertEquals(map.get("k"), back.get("k"));
        // Arrays use identity equals, so the bytes are compared element by element.
        assertArrayEquals(new byte[]{1, 2}, (byte[]) back.get(7));
        // Only the string-keyed "k" entry goes through the JSON codec; its empty HashMap comes out
        // as {}.
        map.remove(7);
        assertEquals("{\"k\":[null,true,false,1,2,0.5,\"s\",{}]}", json.decodeMessage(json.encodeMessage(map)).toString());
        // The string "true" comes back as a string, not as a boolean.
        assertEquals("true", json.decodeMessage(json.encodeMessage("true")));
        // Each of these three byte sequences is malformed for the standard codec and is expected
        // to raise CodecException rather than return a partial value.
        assertThrows(CodecException.class, () -> standard.decodeMessage(ByteBuffer.wrap(new byte[]{42})));
        assertThrows(CodecException.class, () -> standard.decodeMessage(ByteBuffer.wrap(new byte[]{3, 0})));
        assertThrows(CodecException.class, () -> standard.decodeMessage(ByteBuffer.wrap(new byte[]{8, 127, 0, 0, 0})));
        // Truncated JSON text is reported as CodecException.
        assertThrows(CodecException.class, () -> json.decodeMessage(ByteBuffer.wrap("{".getBytes(StandardCharsets.UTF_8))));
        // Valid JSON that is a bare array [1] is still rejected when decoded as a method call.
        assertThrows(CodecException.class, () -> json.decodeMethodCall(json.encodeMessage(Arrays.asList(1))));
    }
}
