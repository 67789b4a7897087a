// Stand-in for compose-ui's ComposeUiNode.Constructor type (() -> ComposeUiNode) under its shrunk name vy (NodeFactory).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface vy extends Function0<Object> {
}
