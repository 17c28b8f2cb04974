// Stand-in for the image_picker plugin's channel handler (one per api method, picked by kind).
package io.flutter.plugins.imagepicker;

import U3.d_2;

import channels.MessageHandler;
import channels.MessageReply;

import java.util.List;

/**
 * Kind 0, 1 or 2 sends the message list to pickImages, pickVideos or pickMedia; others to
 * retrieveLostResults.
 */
public class r_2 implements MessageHandler {
    public final l_2 api;
    public final int kind;

    public r_2(l_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, MessageReply reply) {
        List args = (List) message;
        d_2.answer(reply, () -> {
            switch (kind) {
                case 0: return api.pickImages(args);
                case 1: return api.pickVideos(args);
                case 2: return api.pickMedia(args);
                default: return api.retrieveLostResults(args);
            }
        });
    }
}
