/*
 * Routes one message to one of six api methods by the kind fixed at construction: kinds 0 to 4 map
 * in the order of the switch, and any other value calls optionsFromResource. The result or thrown
 * error goes back through U3.d_2.answer.
 */
package P3;

import U3.d_2;

import channels.MessageHandler;
import channels.MessageReply;

import java.util.List;

public class f implements MessageHandler {
    public final c api;
    public final int kind;

    public f(c api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, MessageReply reply) {
        // The cast runs before answer, so a non-list message throws here and no reply is sent.
        List args = (List) message;
        d_2.answer(reply, () -> {
            switch (kind) {
                case 0: return api.setAutomaticDataCollectionEnabled(args);
                case 1: return api.setAutomaticResourceManagementEnabled(args);
                case 2: return api.delete(args);
                case 3: return api.initializeApp(args);
                case 4: return api.initializeCore(args);
                default: return api.optionsFromResource(args);
            }
        });
    }
}
