/*
 * Completes a CompleterFuture at most once and clears its references after success. When garbage
 * collected, it fails a future that is still pending and signals the resolver if no completion was
 * ever tried.
 */
package unnamed;

public final class Completer {
    public Object tag;
    public CompleterFuture future;
    public CancelSignalFuture resolver;
    public boolean attempted;

    public final void complete(Object obj) {
        // Set before the set call, so finalize knows a completion was tried even if the future had
        // already finished.
        this.attempted = true;
        CompleterFuture future = this.future;
        if (future != null && future.delegate.set(obj)) {
            // References are dropped only when this call actually stored the value, so finalize
            // then skips the future.
            this.tag = null;
            this.future = null;
            this.resolver = null;
        }
    }

    public final void completeExceptionally(Throwable th) {
        this.attempted = true;
        CompleterFuture future = this.future;
        if (future != null && future.delegate.setException(th)) {
            this.tag = null;
            this.future = null;
            this.resolver = null;
        }
    }

    @Override
    public final void finalize() {
        CompleterFuture future = this.future;
        if (!(future == null || future.delegate.isDone())) {
            future.delegate.setException(new CompleterFailure("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag, (byte) 1));
        }
        // This check is separate from the one above: the resolver is signalled only when neither
        // complete nor completeExceptionally ever ran.
        if (!this.attempted) {
            CancelSignalFuture resolver = this.resolver;
            if (resolver != null) {
                resolver.set(null);
            }
        }
    }
}
