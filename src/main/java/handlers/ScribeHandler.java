package handlers;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.bridge.Dispatcher;
import app.bridge2.MethodChannelHandler;

import calls.Result;

import messaging.MethodCallHandler;

/**
 * Kind 15 answers the scribe (stylus handwriting) calls for the view held in the target handler's target.
 */
public final class ScribeHandler implements MethodCallHandler {
    public final int kind;
    public final Object target;

    public ScribeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(Dispatcher call, Result result) {
        View view = (View) ((MethodChannelHandler) target).target;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch ((String) call.data) {
            case "Scribe.isFeatureAvailable":
            case "Scribe.isStylusHandwritingAvailable":
                // Stylus handwriting availability can be asked from API 34 on.
                result.success(Build.VERSION.SDK_INT >= 34 && imm.isStylusHandwritingAvailable());
                return;
            case "Scribe.startStylusHandwriting":
                imm.startStylusHandwriting(view);
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }
}
