/*
 * Encodes values into a tagged binary form, decodes them back, and turns a decoded map into a
 * method call. encodeMessage runs a recursive write into a byte stream; decodeMessage runs the
 * recursive read over a buffer and requires it to consume every byte; decodeMethodCall builds on
 * decodeMessage. INSTANCE is the shared codec, and several packages declare an empty subclass with
 * their own shared instance.
 */
package channels;

import app.bridge.Dispatcher;

import errors.CodecException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A compact binary format: one type byte, then the value. Ints, longs and doubles are big-endian; strings (UTF-8),
 * byte arrays, lists and maps carry their length as an int first.
 */
public class StandardCallCodec implements MethodCodec {
    public static final StandardCallCodec INSTANCE = new StandardCallCodec();

    /**
     * Type bytes written ahead of each value; read must use the same numbers, or encoded messages
     * stop decoding.
     */
    private static final int NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 5, STRING = 6, BYTES = 7,
            LIST = 8, MAP = 9;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message encodes to no buffer at all, not to a NULL type byte; decodeMessage maps
        // a null buffer back to null, so the round trip holds.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            // A ByteArrayOutputStream does not fail.
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            Object value = read(message);
            // Trailing bytes mean the buffer held more than one value or was misread, so they fail
            // the decode instead of being dropped.
            if (message.hasRemaining()) {
                throw new CodecException("Message corrupted: bytes left after the value");
            }
            return value;
        } catch (BufferUnderflowException e) {
            throw new CodecException("Message corrupted: ends early");
        }
    }

    @Override
    public Dispatcher decodeMethodCall(ByteBuffer message) {
        Object decoded = decodeMessage(message);
        // The map must hold a String under "method"; a missing key, a non-string name or a non-map
        // message is rejected with the decoded value in the message.
        if (!(decoded instanceof Map) || !(((Map) decoded).get("method") instanceof String)) {
            throw new CodecException("Invalid method call: " + decoded);
        }
        Dispatcher call = new Dispatcher((String) ((Map) decoded).get("method"));
        // A missing "args" key gives null here, the same as an explicit null.
        call.state = ((Map) decoded).get("args");
        return call;
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            // Booleans take one byte with no payload: true is the single byte 1, false the single
            // byte 2.
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            // Example: Integer 5 becomes five bytes, 3 then 0, 0, 0, 5.
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof String || value instanceof byte[]) {
            // The length is the UTF-8 byte count, not the character count: "é" is one char but
            // writes length 2.
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            out.writeByte(value instanceof String ? STRING : BYTES);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (value instanceof List) {
            out.writeByte(LIST);
            out.writeInt(((List) value).size());
            // Items recurse, so lists and maps nest to any depth, each item with its own type
            // byte.
            for (Object item : (List) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(MAP);
            out.writeInt(((Map) value).size());
            // Entries go out in the map's own iteration order; decoding builds a HashMap, so that
            // order is not kept.
            for (Object entry : ((Map) value).entrySet()) {
                write(out, ((Map.Entry) entry).getKey());
                write(out, ((Map.Entry) entry).getValue());
            }
        } else {
            // Any other type, such as Short, Float or a Set, is refused rather than converted, so
            // callers must convert first.
            throw new IllegalArgumentException("Unsupported value: " + value.getClass().getName());
        }
    }

    private static Object read(ByteBuffer in) {
        // get() returns a signed byte, so a type byte above 127 reads as negative and falls to the
        // default case.
        int type = in.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return in.getInt();
            case LONG:
                return in.getLong();
            case DOUBLE:
                return in.getDouble();
            case STRING:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(in);
            case LIST: {
                int size = readSize(in);
                ArrayList list = new ArrayList();
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case MAP: {
                int size = readSize(in);
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Arguments are evaluated left to right, so the key is read before its value;
                    // a repeated key keeps the last value read.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                throw new CodecException("Message corrupted: unknown type " + type);
        }
    }

    // Each element takes at least one byte, so a length beyond the bytes left can only come from a corrupted message.
    private static int readSize(ByteBuffer in) {
        int size = in.getInt();
        // Example: with 4 bytes remaining, a length of 5 fails here before any array is allocated;
        // negative lengths fail too.
        if (size < 0 || size > in.remaining()) {
            throw new CodecException("Message corrupted: bad length " + size);
        }
        return size;
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[readSize(in)];
        // Fills the array exactly; readSize already ensured enough bytes remain, so this get
        // cannot underflow.
        in.get(bytes);
        return bytes;
    }
}
