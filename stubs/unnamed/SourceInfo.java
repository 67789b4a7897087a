// Stand-in for compose-runtime's GroupSourceInformation: its child entries (null when it has none).
package unnamed;

import java.util.List;

public class SourceInfo {
    public List children;
}
