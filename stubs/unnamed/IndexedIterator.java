// Stand-in for compose-runtime's SourceInformationGroupIterator: walks the source information's child entries as
// groups of the table, each with its path (none without source information).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final GroupTable table;
    public final int parent;
    public final SourceInfo sourceInfo;
    public final GroupPath path;
    private int index;

    public IndexedIterator(GroupTable table, int parent, SourceInfo sourceInfo, GroupPath path) {
        this.table = table;
        this.parent = parent;
        this.sourceInfo = sourceInfo;
        this.path = path;
    }

    @Override
    public boolean hasNext() {
        return sourceInfo != null && sourceInfo.children != null && index < sourceInfo.children.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        Object child = sourceInfo.children.get(index++);
        SourceInfo childInfo = child instanceof SourceInfo ? (SourceInfo) child : null;
        return new IndexedSequence(table, parent, childInfo, new GroupPath(child, path));
    }
}
