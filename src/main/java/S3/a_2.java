/*
 * Routes a message to getLaunchAction for kind 0, setShortcutItems for 1 and clearShortcutItems
 * for any other kind, replying through U3.d_2.answer.
 */
package S3;

import M3.b_2;

import U3.d_2;

import channels.MessageHandler;
import channels.MessageReply;

import java.util.List;

public class a_2 implements MessageHandler {
    public final b_2 api;
    public final int kind;

    public a_2(b_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, MessageReply reply) {
        // A non-list message fails this cast before any reply is sent.
        List args = (List) message;
        d_2.answer(reply, () -> {
            switch (kind) {
                case 0: return api.getLaunchAction(args);
                case 1: return api.setShortcutItems(args);
                default: return api.clearShortcutItems(args);
            }
        });
    }
}
