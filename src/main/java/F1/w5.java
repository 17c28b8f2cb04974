/*
 * Checks a call's argument count, throwing IllegalArgumentException naming the call when the list
 * size differs.
 */
package F1;

import java.util.List;

public final class w5 {
    public static void a(String name, int count, List args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " takes " + count + " arguments, not " + args.size());
        }
    }
}
