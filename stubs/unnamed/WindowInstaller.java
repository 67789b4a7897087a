// Stand-in for androidx.activity's enableEdgeToEdge set-up step (a merged Runnable; kind 1 sets the
// window up with the two bar styles, each deciding dark or light from the resources).
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class WindowInstaller implements Runnable {
    private final WindowBinder binder;
    private final StateHolder statusBarStyle;
    private final StateHolder navigationBarStyle;
    private final Activity activity;
    private final View view;
    private final byte kind;

    public WindowInstaller(WindowBinder binder, StateHolder statusBarStyle, StateHolder navigationBarStyle, Activity activity, View view, byte kind) {
        this.binder = binder;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        Resources resources = view.getResources();
        binder.setUp(statusBarStyle, navigationBarStyle, activity.getWindow(), view, isDark(statusBarStyle, resources), isDark(navigationBarStyle, resources));
    }

    @SuppressWarnings("unchecked")
    private static boolean isDark(StateHolder style, Resources resources) {
        return ((Function1<Resources, Boolean>) style.impl).invoke(resources);
    }
}
