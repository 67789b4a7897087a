// Stand-in for kotlin.enums.EnumEntries under its shrunk name rf0: an enum's constants as a list.
package unnamed;

import java.util.List;

public interface rf0 extends List {
}
