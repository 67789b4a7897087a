// Stand-in for kotlin.enums.EnumEntries for SearchFilter's entries (as InboxComposables reads them): an
// EnumEntryList.
package unnamed;

public final class FilterEntries extends EnumEntryList {
    public FilterEntries(Object[] values) {
        super(values);
    }
}
