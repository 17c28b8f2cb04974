package imaging;

import android.media.ImageReader;

public final class ImageReaderProxy {
    public final Object lock = new Object();
    public final ImageReader reader;
    public int acquiredCount;

    public ImageReaderProxy(ImageReader reader) {
        this.reader = reader;
    }
}
