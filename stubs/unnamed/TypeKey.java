// Stand-in for kotlinx.serialization's KTypeWrapper: a type argument as a map key, equal by its origin.
package unnamed;

import java.util.Objects;

public final class TypeKey {
    public final Object origin;

    public TypeKey(TypeKey origin) {
        this.origin = origin;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeKey && Objects.equals(origin, ((TypeKey) other).origin);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(origin);
    }
}
