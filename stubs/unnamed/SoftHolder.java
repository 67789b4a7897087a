// Stand-in for kotlinx.serialization's MutableSoftReference: a replaceable soft reference.
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftHolder {
    public SoftReference<Object> ref = new SoftReference<>(null);
}
