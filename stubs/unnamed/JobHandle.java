// Stand-in for kotlinx.coroutines.Job under its shrunk name: the real interface.
package unnamed;

import kotlinx.coroutines.Job;

public interface JobHandle extends Job {
}
