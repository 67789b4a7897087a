// Stand-in for a frame of compose-runtime's ComposeStackTraceBuilder: the group's depth, its source information and
// its offset.
package unnamed;

public final class SourceEntry {
    public final int depth;
    public final SourceInfo sourceInfo;
    public final Object offset;

    public SourceEntry(int depth, SourceInfo sourceInfo, Object offset) {
        this.depth = depth;
        this.sourceInfo = sourceInfo;
        this.offset = offset;
    }
}
