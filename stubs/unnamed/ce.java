// Stand-in for foundation's Arrangement.Top (b) and Arrangement.Start (a) under the shrunk holder ce.
package unnamed;

public final class ce {
    public static final ae b = Alignments.start;
    public static final Object a = Alignments.start;
}
