/*
 * Six operations, each taking the call's arguments as a list and returning the result sent back by
 * P3.f.
 */
package P3;

import java.util.List;

public interface c {
    Object setAutomaticDataCollectionEnabled(List args);

    Object setAutomaticResourceManagementEnabled(List args);

    Object delete(List args);

    Object initializeApp(List args);

    Object initializeCore(List args);

    Object optionsFromResource(List args);
}
