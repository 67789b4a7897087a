// Stand-in for the unidentified sink type ContentState holds (nothing calls a member of it).
package unnamed;

public interface ContentSink {
}
