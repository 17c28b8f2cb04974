/*
 * Routes a message to one of nine store operations by the kind fixed at construction: 0 to 7 in
 * the order of the switch, any other value to getAll. The operation's result or thrown error goes
 * back through U3.d_2.answer.
 */
package T3;

import U3.d_2;

import channels.MessageHandler;
import channels.MessageReply;

import java.util.List;

public class c implements MessageHandler {
    public final a_2 api;
    public final int kind;

    public c(a_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, MessageReply reply) {
        // A non-list message throws here, outside answer, so no reply is sent.
        List args = (List) message;
        d_2.answer(reply, () -> {
            switch (kind) {
                case 0: return api.remove(args);
                case 1: return api.setBool(args);
                case 2: return api.setString(args);
                case 3: return api.setInt(args);
                case 4: return api.setDouble(args);
                case 5: return api.setEncodedStringList(args);
                case 6: return api.setDeprecatedStringList(args);
                case 7: return api.clear(args);
                default: return api.getAll(args);
            }
        });
    }
}
