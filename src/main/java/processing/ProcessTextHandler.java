package processing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import calls.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProcessTextHandler {
    public final Activity activity;
    // Calls waiting for their activity's result, by request code.
    public final HashMap<Integer, Result> pending = new HashMap<>();
    public int nextRequestCode = 0x5400;

    public ProcessTextHandler(Activity activity) {
        this.activity = activity;
    }

    List<ResolveInfo> textActivities() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        return this.activity.getPackageManager().queryIntentActivities(intent, 0);
    }

    // Each activity is keyed by its class name, which processTextAction takes as id.
    public Map queryTextActions() {
        PackageManager pm = this.activity.getPackageManager();
        HashMap actions = new HashMap();
        for (ResolveInfo info : textActivities()) {
            actions.put(info.activityInfo.name, info.loadLabel(pm).toString());
        }
        return actions;
    }

    public void processTextAction(String id, String text, boolean readOnly, Result result) {
        for (ResolveInfo info : textActivities()) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.name.equals(id)) {
                Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                        .setClassName(activityInfo.packageName, activityInfo.name)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                        .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
                int requestCode = this.nextRequestCode++;
                this.pending.put(requestCode, result);
                this.activity.startActivityForResult(intent, requestCode);
                return;
            }
        }
        result.error("error", "Text processing activity not found: " + id, null);
    }

    // True when the result belonged to a text action; a cancelled one answers null.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Result result = this.pending.remove(requestCode);
        if (result == null) {
            return false;
        }
        String text = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null;
        result.success(text);
        return true;
    }
}
