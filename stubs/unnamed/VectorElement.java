// Stand-in for compose-ui's vector VNode, named VectorElement: a node of a vector image that draws
// itself and tells its owner's listener when it changed.
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class VectorElement {
    public abstract void draw(DrawTarget target);

    public abstract Function1 getOwner();

    public abstract void setOwner(InvalidateCallback owner);

    public void invalidate() {
        Function1 owner = getOwner();
        if (owner != null) owner.invoke(this);
    }
}
