// Stand-in for compose-ui's vector PathParserKt.toPath: hands on to the real one.
package unnamed;

import androidx.compose.ui.graphics.vector.PathParserKt;

import java.util.List;

public final class PathNodes {
    public static PathHandle toPath(List nodes, PathHandle target) {
        target.path.reset();
        PathParserKt.toPath(nodes, target.path);
        return target;
    }
}
