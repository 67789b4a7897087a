// Stand-in for CallbackToFutureAdapter.FutureGarbageCollectedException (kind 1 of a merged exception).
package unnamed;

public final class CompleterFailure extends Throwable {
    public final byte kind;

    public CompleterFailure(String message, byte kind) {
        super(message);
        this.kind = kind;
    }
}
