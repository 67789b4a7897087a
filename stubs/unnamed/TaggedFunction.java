// Stand-in for the merged Function1 lambdas; kind 9 is EditProcessor's error line for one command.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TaggedFunction implements Function1<Object, Object> {
    private final Object first;
    private final byte kind;

    /** Kind 9: first is the failed command; second, the processor, is not read. */
    public TaggedFunction(Object first, Object second, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
        case 9:
            return (first == item ? " > " : "   ") + item;
        default:
            throw new IllegalStateException("TaggedFunction kind " + kind);
        }
    }
}
