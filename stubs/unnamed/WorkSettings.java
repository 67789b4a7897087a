// Stand-in for androidx.work.Configuration as WorkSettings (and its interface WorkConfiguration); the real
// class is final, so this hands it on.
package unnamed;

import androidx.work.Configuration;

public class WorkSettings implements WorkConfiguration {
    public final Configuration configuration;

    public WorkSettings(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }
}
