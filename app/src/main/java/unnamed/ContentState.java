/*
 * Mutable holder pairing an enabled flag with a ContentSink, built on ComposeSupport.
 */
package unnamed;

public final class ContentState extends ComposeSupport {
    public boolean enabled;
    public ContentSink sink;
}
