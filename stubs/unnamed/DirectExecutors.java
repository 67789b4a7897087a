// Stand-in for the gms tasks direct executor (runs on the calling thread).
package unnamed;

public final class DirectExecutors {
    public static final TaskExecutor DIRECT = new TaggedExecutor((byte) 1);
}
