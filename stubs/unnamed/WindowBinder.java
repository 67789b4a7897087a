// Stand-in for androidx.activity's EdgeToEdgeImpl interface: lays a window out behind its system bars.
package unnamed;

import android.view.View;
import android.view.Window;

public interface WindowBinder {
    void setUp(StateHolder statusBarStyle, StateHolder navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    void apply(Window window);
}
