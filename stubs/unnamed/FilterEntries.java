// Stand-in for kotlin.enums.EnumEntries under the renamed name FilterEntries (SearchFilter's entries, as
// InboxComposables reads them): EnumEntryList by its other name.
package unnamed;

public final class FilterEntries extends EnumEntryList {
    public FilterEntries(Object[] values) {
        super(values);
    }
}
