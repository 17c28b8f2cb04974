/*
 * Static helpers that set an autofill view's importance to yes, turn a language tag into a
 * Locale.LanguageRange, or do nothing.
 */
package app.bridge2;

import android.view.View;

import java.util.Locale;

public abstract class CompatHelper {

    public static void doNothing() {
    }

    public static void makeImportantForAutofill(AutofillView view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static Locale.LanguageRange toLanguageRange(String tag) {
        return new Locale.LanguageRange(tag);
    }
}
