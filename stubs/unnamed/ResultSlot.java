// Stand-in for gms tasks' TaskCompletionSource: the real class.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultSlot extends TaskCompletionSource<Object> {
}
