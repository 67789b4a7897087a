// Stand-in for gms tasks' TaskCompletionSource under its shrunk name: the real class.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultSlot extends TaskCompletionSource<Object> {
}
