/*
 * Five url operations; U3.d_2 picks one by kind and replies with its result.
 */
package A3;

import java.util.List;

public interface Q_2 {
    Object canLaunchUrl(List args);

    Object launchUrl(List args);

    Object openUrlInApp(List args);

    Object supportsCustomTabs(List args);

    Object closeWebView(List args);
}
