package app.bridge2;

import java.util.Locale;

public abstract class CompatHelper {

    public static void doNothing() {
    }

    // 1 is View.IMPORTANT_FOR_AUTOFILL_YES
    public static void makeImportantForAutofill(AutofillView view) {
        view.setImportantForAutofill(1);
    }

    /**
     * Builds a language range from a tag such as a locale language code.
     */
    public static Locale.LanguageRange toLanguageRange(String tag) {
        return new Locale.LanguageRange(tag);
    }
}
