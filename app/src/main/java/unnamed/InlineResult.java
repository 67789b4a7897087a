/*
 * Wraps a result that is either a plain success value or a Failure carrying an exception. Equality
 * and hashing go by the wrapped value, and toString prints the Failure's own text or
 * Success(value).
 */
package unnamed;

import java.io.Serializable;

public final class InlineResult implements Serializable {
    public final Object value;

    public InlineResult(Object obj) {
        this.value = obj;
    }

    /**
     * Takes the raw wrapped value, not an InlineResult; any non-Failure value, null included,
     * gives null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InlineResult)) {
            return false;
        }
        return ComposeSupport.safeEquals(this.value, ((InlineResult) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj instanceof Failure) {
            return ((Failure) obj).toString();
        }
        return "Success(" + obj + ")";
    }
}
