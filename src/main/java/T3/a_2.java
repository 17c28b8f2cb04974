/*
 * Nine key-value store operations; each receives the decoded argument list and returns the value
 * T3.c sends back as the reply.
 */
package T3;

import java.util.List;

public interface a_2 {
    Object remove(List args);

    Object setBool(List args);

    Object setString(List args);

    Object setInt(List args);

    Object setDouble(List args);

    Object setEncodedStringList(List args);

    Object setDeprecatedStringList(List args);

    Object clear(List args);

    Object getAll(List args);
}
