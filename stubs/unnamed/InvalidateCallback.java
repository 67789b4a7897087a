// Stand-in for a Function1 lambda class, one class for several lambdas picked by kind; kind 16, the one built, is a
// vector group's listener for its children: note the child's colour, then pass the change on to the group's owner.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvalidateCallback implements Function1 {
    public final Object owner;
    public final byte kind;

    public InvalidateCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object node) {
        VectorGroup group = (VectorGroup) owner;
        group.updateColorState((VectorElement) node);
        Function1 listener = group.getOwner();
        if (listener != null) listener.invoke(node);
        return Unit.INSTANCE;
    }
}
