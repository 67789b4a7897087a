// Stand-in for datatransport's MetadataBackendRegistry as its dagger factory builds it.
package unnamed;

import android.content.Context;

public final class BackendContext {
    public final Context context;
    public final Backend backend;

    public BackendContext(Context context, Backend backend) {
        this.context = context;
        this.backend = backend;
    }
}
