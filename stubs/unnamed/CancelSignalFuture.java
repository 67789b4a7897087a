// Stand-in for the ResolvableFuture<Void> that CallbackToFutureAdapter resolves when a Completer is dropped
// unused: the real AbstractResolvableFuture with set made public.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class CancelSignalFuture extends AbstractResolvableFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }
}
