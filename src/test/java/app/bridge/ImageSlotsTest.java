/*
 * Checks a kind 29 Dispatcher that wraps an ImageReaderProxy. It hands out images only on the main
 * thread, and only while the reader has free slots.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import imaging.ImageReaderProxy;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSlotsTest {
    @Test
    public void acquireTakesFreeSlotsOnMainThreadOnly() {
        // With no reader wrapped, acquireImage throws IllegalStateException.
        assertThrows(IllegalStateException.class, new Dispatcher(29, null, null)::acquireImage);
        // maxImages of 2 gives two slots, so the first acquire leaves one available.
        ImageReader reader = ImageReader.newInstance(8, 8, ImageFormat.YUV_420_888, 2);
        Dispatcher slots = new Dispatcher(29, null, new ImageReaderProxy(reader));
        slots.acquireImage();
        assertEquals(1, slots.getAvailableImages());
        // Run through runAsync, off the main thread, the thread check fails, and get wraps that
        // IllegalStateException in an ExecutionException.
        Throwable off = assertThrows(ExecutionException.class, CompletableFuture.runAsync(slots::acquireImage)::get);
        assertTrue(off.getCause() instanceof IllegalStateException);
        slots.acquireImage();
        // The failed off-thread attempt took no slot, so the second main-thread acquire succeeds
        // and this third one finds none free.
        assertThrows(IllegalStateException.class, slots::acquireImage);
    }
}
