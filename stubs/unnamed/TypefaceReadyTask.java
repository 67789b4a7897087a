// Stand-in for CallbackWithHandler's retrieved-typeface Runnable (kind 0).
package unnamed;

import android.graphics.Typeface;

public final class TypefaceReadyTask implements Runnable {
    private final TypefaceCallback callback;
    private final Typeface typeface;

    /**
     * kind is unused; run always delivers the typeface.
     */
    public TypefaceReadyTask(TypefaceCallback callback, Typeface typeface, byte kind) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
