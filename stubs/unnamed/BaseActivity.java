// Stand-in for androidx.activity.ComponentActivity under the name the app's activities extend, with its fully-drawn
// reporter (a lazy DrawnReporter) under the renamed field drawnReporter; a ViewModelStoreOwner, StoreOwner by its
// renamed name.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseActivity extends androidx.activity.ComponentActivity implements StoreOwner {
    public final Lazy drawnReporter = LazyKt.lazy(DrawnReporter::new);
}
