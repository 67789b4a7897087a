// Stand-in for CallbackWithHandler's failed-request Runnable (kind 0).
package unnamed;

public final class TypefaceFailedTask implements Runnable {
    private final int reason;
    private final TypefaceCallback callback;

    /**
     * kind is unused; run always reports failure.
     */
    public TypefaceFailedTask(byte kind, int reason, TypefaceCallback callback) {
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
