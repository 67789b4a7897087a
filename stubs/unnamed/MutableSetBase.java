// Stand-in for kotlin.collections.AbstractMutableSet: the real class (the constructor's int is an unused marker).
package unnamed;

import kotlin.collections.AbstractMutableSet;

public abstract class MutableSetBase extends AbstractMutableSet<Object> {
    public MutableSetBase(int unused) {
        super();
    }
}
