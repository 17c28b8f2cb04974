/*
 * Routes a url call to one of five api methods chosen by the kind given at construction, with any
 * kind above 3 going to closeWebView. Its static answer wraps a call's outcome in a reply list and
 * is shared by the handlers in P3, S3 and T3.
 */
package U3;

import A3.Q_2;

import channels.MessageHandler;
import channels.MessageReply;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class d_2 implements MessageHandler {
    public final Q_2 api;
    public final int kind;

    public d_2(Q_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, MessageReply reply) {
        List args = (List) message;
        answer(reply, () -> {
            switch (kind) {
                case 0: return api.canLaunchUrl(args);
                case 1: return api.launchUrl(args);
                case 2: return api.openUrlInApp(args);
                case 3: return api.supportsCustomTabs(args);
                default: return api.closeWebView(args);
            }
        });
    }

    // The plugin handlers' reply: [result], or [error class, message, stack trace] when the api throws.
    public static void answer(MessageReply reply, Callable call) {
        ArrayList out = new ArrayList();
        try {
            out.add(call.call());
        } catch (Throwable t) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            out.add(t.getClass().getSimpleName());
            out.add(t.getMessage());
            out.add(trace.toString());
        }
        reply.dispatchReply(out);
    }
}
