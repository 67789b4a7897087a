// Stand-in for the unidentified owner of a suspend collect(value) member that ContinuationWrapper resumes.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SyncStep {
    Object collect(Object value, Continuation continuation);
}
