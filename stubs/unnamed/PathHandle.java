// Stand-in for compose ui-graphics' Path: holds a real compose Path.
package unnamed;

import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

public final class PathHandle {
    public final Path path = AndroidPath_androidKt.Path();
}
