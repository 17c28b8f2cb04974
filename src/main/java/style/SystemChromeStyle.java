/*
 * Carries one set of status bar and navigation bar styling values in immutable public fields.
 * Every field has a boxed or enum type, so each one can be null without affecting the others.
 * Nothing here validates, combines or applies the values; they are only stored.
 */
package style;

import platform.IconBrightness;

public final class SystemChromeStyle {
    public final Integer statusBarColor;
    public final IconBrightness statusBarIconBrightness;
    public final Boolean statusBarContrastEnforced;
    public final Integer navigationBarColor;
    public final IconBrightness navigationBarIconBrightness;
    public final Integer navigationBarDividerColor;
    public final Boolean navigationBarContrastEnforced;

    /**
     * Each argument goes to the field of the same name, in declaration order; nothing is checked
     * or given a default.
     */
    public SystemChromeStyle(Integer statusBarColor, IconBrightness statusBarIconBrightness, Boolean statusBarContrastEnforced,
            Integer navigationBarColor, IconBrightness navigationBarIconBrightness, Integer navigationBarDividerColor,
            Boolean navigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.statusBarContrastEnforced = statusBarContrastEnforced;
        this.navigationBarColor = navigationBarColor;
        this.navigationBarIconBrightness = navigationBarIconBrightness;
        this.navigationBarDividerColor = navigationBarDividerColor;
        this.navigationBarContrastEnforced = navigationBarContrastEnforced;
    }
}
