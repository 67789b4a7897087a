// Stand-in for java.util.concurrent.Executor under the name the task code uses.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
