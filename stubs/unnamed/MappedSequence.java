// Stand-in for kotlin.sequences' TransformingSequence: each item of the source through the transform.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MappedSequence {
    public final Iterable<Object> source;
    public final Function1 transform;
    public final byte kind;

    public MappedSequence(Iterable<Object> source, Function1 transform, byte kind) {
        this.source = source;
        this.transform = transform;
        this.kind = kind;
    }
}
