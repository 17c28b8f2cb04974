/*
 * Three shortcut operations, each taking a list of arguments and returning a result.
 */
package M3;

import java.util.List;

public interface b_2 {
    Object getLaunchAction(List args);

    Object setShortcutItems(List args);

    Object clearShortcutItems(List args);
}
