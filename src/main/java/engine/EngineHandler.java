/*
 * Applies system bar and visibility settings to the activity's window, and looks up string
 * resources by name. All three setting methods end in setFlags, which rewrites only the visibility
 * bits named in a mask. setEnabledOverlays and setSystemUiMode mask everything except the two
 * light-icon bits, leaving icon brightness to setSystemChromeStyle, which touches only those bits.
 * The target field is stored for other code and is not read here.
 */
package engine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;
import java.util.Locale;

import platform.IconBrightness;
import platform.SystemUiMode;
import platform.SystemUiOverlay;

import style.SystemChromeStyle;

public final class EngineHandler {
    /**
     * Light-icon bits; ~LIGHT_BARS as a mask keeps them while every other bit is replaced.
     */
    static final int LIGHT_BARS = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    /**
     * Lets content lay out behind the bars; combined with HIDE_BARS when the bars themselves are
     * hidden.
     */
    static final int LAYOUT = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    static final int HIDE_BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    public final Activity activity;
    // The platform-views delegate (support.PlatformViewDelegate), set by MainActivity.
    public Object target;

    public EngineHandler(Activity activity) {
        this.activity = activity;
    }

    public String getStringResource(String key, String locale) {
        Context context = this.activity;
        // With a locale tag, the lookup runs in a context reconfigured to that locale; the
        // activity's own configuration is copied, not changed.
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(locale));
            context = context.createConfigurationContext(config);
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        // getIdentifier gives 0 when no string of that name exists, which becomes null instead of
        // an exception from getString.
        return id == 0 ? null : context.getString(id);
    }

    // A bar not listed is hidden; with none listed the user can swipe them back (sticky immersive).
    public void setEnabledOverlays(List overlays) {
        // Example: overlays holding only TOP_OVERLAYS gives LAYOUT_STABLE plus HIDE_NAVIGATION and
        // LAYOUT_HIDE_NAVIGATION, so the status bar stays and the navigation bar hides.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!overlays.contains(SystemUiOverlay.TOP_OVERLAYS)) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (!overlays.contains(SystemUiOverlay.BOTTOM_OVERLAYS)) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (overlays.isEmpty()) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // Bits not set here, such as an earlier IMMERSIVE flag, are cleared by the mask; only the
        // light-icon bits carry over.
        setFlags(flags, ~LIGHT_BARS);
    }

    public void setSystemUiMode(SystemUiMode mode) {
        switch (mode) {
            case LEAN_BACK:
                setFlags(LAYOUT | HIDE_BARS, ~LIGHT_BARS);
                break;
            case IMMERSIVE:
                setFlags(LAYOUT | HIDE_BARS | View.SYSTEM_UI_FLAG_IMMERSIVE, ~LIGHT_BARS);
                break;
            case IMMERSIVE_STICKY:
                setFlags(LAYOUT | HIDE_BARS | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, ~LIGHT_BARS);
                break;
            // Any other mode shows both bars, since the hide bits fall inside the mask and are
            // cleared, but keeps the layout-behind-bars flags.
            default:
                setFlags(LAYOUT, ~LIGHT_BARS);
        }
    }

    // Null fields leave that part of the window as it is. Dark icons are drawn on a light bar.
    public void setSystemChromeStyle(SystemChromeStyle style) {
        Window window = this.activity.getWindow();
        // Bar colors set below take effect only when the window draws the bar backgrounds and the
        // bars are not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int light = 0;
        int mask = 0;
        if (style.statusBarIconBrightness != null) {
            mask |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // Example: DARK status icons set the light-status-bar bit; any other non-null
            // brightness clears it, since the bit is in the mask either way.
            light |= style.statusBarIconBrightness == IconBrightness.DARK ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        }
        if (style.navigationBarIconBrightness != null) {
            mask |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            light |= style.navigationBarIconBrightness == IconBrightness.DARK ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0;
        }
        // With both brightnesses null the mask is 0 and no visibility bit changes.
        setFlags(light, mask);
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
        // The divider color setter exists only from API 28 and the contrast setters only from API
        // 29, so older devices skip them.
        if (style.navigationBarDividerColor != null && Build.VERSION.SDK_INT >= 28) {
            window.setNavigationBarDividerColor(style.navigationBarDividerColor);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if (style.statusBarContrastEnforced != null) {
                window.setStatusBarContrastEnforced(style.statusBarContrastEnforced);
            }
            if (style.navigationBarContrastEnforced != null) {
                window.setNavigationBarContrastEnforced(style.navigationBarContrastEnforced);
            }
        }
    }

    // Replaces the visibility bits in mask with those of flags.
    void setFlags(int flags, int mask) {
        View decor = this.activity.getWindow().getDecorView();
        // Example: with FULLSCREEN and LIGHT_STATUS_BAR set, setFlags(LAYOUT, ~LIGHT_BARS) drops
        // FULLSCREEN, adds the LAYOUT bits and keeps LIGHT_STATUS_BAR.
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~mask) | (flags & mask));
    }
}
