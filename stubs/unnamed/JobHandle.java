// Stand-in for kotlinx.coroutines.Job: the real interface.
package unnamed;

import kotlinx.coroutines.Job;

public interface JobHandle extends Job {
}
