package util;

// The measurement clock; session code reads System.currentTimeMillis() once it has checked one is set.
public final class Clock {
}
