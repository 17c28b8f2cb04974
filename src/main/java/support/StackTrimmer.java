/*
 * Maps a stack trace to a possibly shorter trace.
 */
package support;

public interface StackTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
