// Stand-in for androidx.concurrent.futures' CallbackToFutureAdapter.SafeFuture: the future a Completer
// resolves, backed by the real ResolvableFuture.
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;

public final class CompleterFuture {
    public final ResolvableFuture<Object> delegate = ResolvableFuture.create();
}
