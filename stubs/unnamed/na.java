// Stand-in for compose-ui's node setter lambda type (ComposeUiNode.(T) -> Unit) under its shrunk name na (NodeSetter).
package unnamed;

import kotlin.jvm.functions.Function2;

public interface na extends Function2<Object, Object, Object> {
}
