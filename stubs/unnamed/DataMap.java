// Stand-in for androidx.collection.ArrayMap under the name FcmSource builds it by.
package unnamed;

import androidx.collection.ArrayMap;

public final class DataMap extends ArrayMap<String, String> {
    public DataMap(int capacity) {
        super(capacity);
    }
}
