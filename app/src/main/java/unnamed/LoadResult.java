package unnamed;

/** The result of loading a screen's content: FailureResult when it failed. */
public interface LoadResult {
}
