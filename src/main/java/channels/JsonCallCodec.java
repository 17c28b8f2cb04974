package channels;

import app.bridge.Dispatcher;

import errors.CodecException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Messages are UTF-8 JSON text. Decoded values stay org.json values (JSONObject, JSONArray, String, numbers); a JSON
 * null becomes null.
 */
public final class JsonCallCodec implements MethodCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // Null encodes to no buffer at all, not to the JSON text null.
        if (message == null) {
            return null;
        }
        // wrap converts maps, collections and arrays into JSONObject and JSONArray.
        Object json = JSONObject.wrap(message);
        // A bare string is quoted so that it reads back as a string and not as a literal.
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(StandardCharsets.UTF_8.decode(message).toString()).nextValue();
            // JSONObject.NULL is mapped back to plain null, the inverse of encodeMessage. Example:
            // the text "[1]" decodes to a JSONArray.
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            // Parse errors surface as CodecException carrying the parser's message.
            throw new CodecException("Invalid JSON: " + e.getMessage());
        }
    }

    @Override
    public Dispatcher decodeMethodCall(ByteBuffer message) {
        Object decoded = decodeMessage(message);
        // A call must be an object with a "method" key; arrays, strings and null are rejected.
        if (!(decoded instanceof JSONObject) || !((JSONObject) decoded).has("method")) {
            throw new CodecException("Invalid method call: " + decoded);
        }
        JSONObject json = (JSONObject) decoded;
        // optString turns a non-string method into its text, so 5 becomes "5".
        Dispatcher call = new Dispatcher(json.optString("method"));
        // A missing or JSON-null "args" gives null state.
        call.state = json.isNull("args") ? null : json.opt("args");
        return call;
    }
}
