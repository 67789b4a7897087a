/*
 * Map from string keys to values with structural equality, in which array values compare by deep
 * content. Both constructors copy the source entries into a new HashMap, so later changes to the
 * source map do not show up here. EMPTY is one shared instance that is passed to Immutables.freeze
 * while the class initializes.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DataBundle {
  public static final DataBundle EMPTY;
  public final HashMap values;

  static {
    // EMPTY is built from an empty map and frozen before it is published in the static field.
    LinkedHashMap map = new LinkedHashMap<>();
    DataBundle bundle = new DataBundle(map);
    Immutables.freeze(bundle);
    EMPTY = bundle;
  }

  public DataBundle(DataBundle bundle) {
    this.values = new HashMap(bundle.values);
  }

  public DataBundle(LinkedHashMap map) {
    this.values = new HashMap(map);
  }

  /**
   * True only when the key maps to a non-null String; a missing key or a null value gives false.
   */
  public final boolean containsString(String str) {
    Object obj = this.values.get(str);
    if (obj == null || !String.class.isAssignableFrom(obj.getClass())) {
      return false;
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // The exact class must be DataBundle, and key sets must match before any values are
      // compared.
      if (obj == null || !DataBundle.class.equals(obj.getClass())) {
          return false;
      }
      HashMap map = ((DataBundle) obj).values;
      HashMap map2 = this.values;
      Set keys = map2.keySet();
      if (!Equality.safeEquals(keys, map.keySet())) {
        return false;
      }
      for (Object key : keys) {
        String str = (String) key;
        Object obj3 = map2.get(str);
        Object obj4 = map.get(str);
        boolean same;
        if (obj3 != null && obj4 != null) {
          // Arrays compare by content, everything else by equals.
          if (obj3 instanceof Object[] && obj4 instanceof Object[]) {
            same = ArrayUtils.contentDeepEquals((Object[]) obj3, (Object[]) obj4);
          } else {
            same = obj3.equals(obj4);
          }
        } else {
          // When either value is null, the pair is equal only if both are null.
          same = obj3 == obj4;
        }
        if (!same) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Entry hashes are summed, so iteration order does not matter. Array values use the key hash
    // XOR Arrays.deepHashCode, so arrays with equal content hash alike, as equals requires; other
    // entries use Map.Entry.hashCode.
    int iHash = 0;
    for (Object element : this.values.entrySet()) {
      Map.Entry entry = (Map.Entry) element;
      Object value = entry.getValue();
      iHash += value instanceof Object[]
          ? Objects.hashCode(entry.getKey()) ^ Arrays.deepHashCode((Object[]) value)
          : entry.hashCode();
    }
    return iHash * 31;
  }

  @Override
  public final String toString() {
    // Produces "Data {" followed by the entries, formatted by EntryFormatter, and then "}".
    return StringJoin.concat(new StringBuilder("Data {"),
        CollectionUtils.joinToString((Iterable) this.values.entrySet(), null, null, null, new EntryFormatter((byte) 11), 31), "}");
  }
}
