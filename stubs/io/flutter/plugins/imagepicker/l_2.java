// Stand-in for the image_picker plugin's host api (the Android side of its Pigeon channels).
package io.flutter.plugins.imagepicker;

import java.util.List;

public interface l_2 {
    Object pickImages(List args);

    Object pickVideos(List args);

    Object pickMedia(List args);

    Object retrieveLostResults(List args);
}
