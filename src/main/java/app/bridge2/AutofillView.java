/*
 * A plain View subclass used as the activity's content view.
 */
package app.bridge2;

import android.content.Context;
import android.view.View;

public class AutofillView extends View {
    public AutofillView(Context context) {
        super(context);
    }
}
