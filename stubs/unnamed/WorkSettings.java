// Stand-in for androidx.work.Configuration under its shrunk name; the real class is final, so this hands it on.
package unnamed;

import androidx.work.Configuration;

public class WorkSettings {
    public final Configuration configuration;

    public WorkSettings(Configuration configuration) {
        this.configuration = configuration;
    }
}
