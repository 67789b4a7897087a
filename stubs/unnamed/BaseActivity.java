// Stand-in for androidx.activity.ComponentActivity, which the app's activities extend, with its fully-drawn reporter (a
// lazy DrawnReporter) in drawnReporter; a ViewModelStoreOwner through StoreOwner.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BaseActivity extends androidx.activity.ComponentActivity implements StoreOwner {
    public final Lazy drawnReporter = LazyKt.lazy(DrawnReporter::new);
}
