/*
 * Caps a stack trace at 1024 frames by joining its first 512 frames to its last 512.
 */
package trim;

import support.StackTrimmer;

public final class FallbackTrimmer implements StackTrimmer {
    public final int kind;

    public FallbackTrimmer(int kind) {
        this.kind = kind;
    }

    // Keeps the first and last 512 frames of a longer trace.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // A trace of at most 1024 frames comes back as the same array, not a copy.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0, trimmed, 0, 512);
        // For 2000 frames, the tail starts at 2000 - 512 = 1488 and fills indexes 512 to 1023.
        System.arraycopy(stackTrace, stackTrace.length - 512, trimmed, 512, 512);
        return trimmed;
    }
}
