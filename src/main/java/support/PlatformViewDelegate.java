/*
 * Disposes a platform view by id through the controller held in target. It reads the view with
 * g.get(id), removes that entry with g.remove(id), and then detaches the view from its parent.
 */
package support;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.platform.j_2;

public final class PlatformViewDelegate {
    // The platform-views controller (io.flutter.plugin.platform.j_2).
    public Object target;

    public PlatformViewDelegate(Object target) {
        this.target = target;
    }

    public void dispose(int id) {
        j_2 controller = (j_2) this.target;
        View view = (View) controller.g.get(id);
        // An unknown id is only logged, so a second dispose of the same id logs and returns.
        if (view == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + id);
            return;
        }
        controller.g.remove(id);
        // instanceof is false for a null parent, so a view without a parent is only dropped from
        // g.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
