package measurement;

import android.util.Log;

// kind is the android.util.Log priority this logger writes at; the root logger is info itself.
public final class DiagnosticLogger {
    public final int kind;
    private final String tag;
    public DiagnosticLogger warn;
    public DiagnosticLogger error;
    public DiagnosticLogger info;

    public DiagnosticLogger(String tag) {
        this(tag, Log.INFO);
        info = this;
        warn = new DiagnosticLogger(tag, Log.WARN);
        error = new DiagnosticLogger(tag, Log.ERROR);
    }

    private DiagnosticLogger(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }

    public static LogValue wrap(String value) {
        return new LogValue(value);
    }

    public String tag() {
        return tag;
    }

    public void log(String message) {
        write(message);
    }

    public void log(Object first, Object second, String message) {
        write(message, first, second);
    }

    public void logValue(Object value, String message) {
        write(message, value);
    }

    public void logFormatted(String message, Object... values) {
        write(message, values);
    }

    // "message: a, b, c"
    private void write(String message, Object... values) {
        StringBuilder sb = new StringBuilder(message);
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? ": " : ", ").append(values[i]);
        }
        Log.println(kind, tag, sb.toString());
    }
}
