// Stand-in for the image_picker plugin's message codec (the standard one).
package io.flutter.plugins.imagepicker;

import channels.StandardCallCodec;

public class u_2 extends StandardCallCodec {
    public static final u_2 d = new u_2();
}
