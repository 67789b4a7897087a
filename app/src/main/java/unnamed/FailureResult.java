/*
 * Wraps an error as the failed case of a load result. Two instances are equal only when they hold
 * the same error object; hashing and printing go through that error.
 */
package unnamed;

/** A failed result carrying its error. */
public final class FailureResult implements LoadResult {

    public final ErrorInfo error;

    public FailureResult(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FailureResult)) return false;
        FailureResult that = (FailureResult) o;
        return error == that.error;
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(error=" + error + ")";
    }
}
