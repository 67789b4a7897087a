// Stand-in for kotlin.collections.AbstractMutableSet under its shrunk name: the real class (the int is the
// shrunk constructor's unused marker).
package unnamed;

import kotlin.collections.AbstractMutableSet;

public abstract class MutableSetBase extends AbstractMutableSet<Object> {
    public MutableSetBase(int unused) {
        super();
    }
}
