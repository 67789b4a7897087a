// Stand-in for androidx.core's FontRequestWorker.TypefaceResult (not public): status 0 is success.
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResult {
    public Typeface typeface;
    public int status;
}
